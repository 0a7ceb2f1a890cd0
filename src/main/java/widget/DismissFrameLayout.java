package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import ui.click.ClickableContainer;
import ui.text.state.FontStyle;

import java.util.Objects;

public class DismissFrameLayout extends FrameLayout
{
    public ClickableContainer handler;

    public DismissFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public void init(Context context, AttributeSet attrs, int ds, int dr)
    {
    }

    public void setDismissListener(View.OnClickListener listener)
    {
        this.handler = new ClickableContainer(this, listener);
    }

    public void setNotificationStyle(FontStyle notificationStyle)
    {
    }

    /**
     * intercept back button
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        ClickableContainer handler = this.handler;
        Objects.requireNonNull(handler);
        Boolean handled;
        /* KeyEvent.KEYCODE_BACK = 4, KeyEvent.ACTION_UP = 1 */
        if (event != null && event.getKeyCode() == 4 && event.getAction() == 1)
        {
            View.OnClickListener listener = handler.clickListener;
            if (listener != null)
            {
                listener.onClick(handler.container);
                handled = Boolean.TRUE;
            }
            else
            {
                handled = Boolean.FALSE;
            }
        }
        else
        {
            handled = null;
        }

        return handled != null ? handled : super.dispatchKeyEvent(event);
    }
}
