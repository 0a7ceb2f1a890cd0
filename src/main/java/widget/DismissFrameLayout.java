/*
 * Extends FrameLayout so that releasing the back key calls a dismiss click listener set through
 * setDismissListener. All other key events go to the normal FrameLayout dispatch.
 */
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

    public void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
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
        // setDismissListener must be called before any key event arrives, because a null handler
        // fails here.
        Objects.requireNonNull(handler);
        Boolean handled;
        // Only ACTION_UP of the back key is claimed; its ACTION_DOWN and every other key reach
        // super. With no listener set, back-key ACTION_UP returns false without reaching super.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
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
