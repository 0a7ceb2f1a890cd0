package app.permission;

import com.galbevel.connect.core.internal.config.WeakReferenceList;

import app.core.MultiTypeHolder;

import java.lang.ref.WeakReference;

public final class ResultBroadcaster {
    public WeakReferenceList<ResultListener> listeners;
    
    public ResultBroadcaster() {
        this.listeners = new WeakReferenceList<ResultListener>();
    }
    
    public final void dispatchResult(final MultiTypeHolder result) {
        if (this.listeners.size() > 0) {
            for (int index = 0; index < this.listeners.size(); index++) {
                // Listeners are held weakly and may already be gone
                final Object reference = index < this.listeners.references.size()
                        ? ((WeakReference) this.listeners.references.get(index)).get() : null;
                final ResultListener resultListener = (ResultListener) reference;
                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            }
        }
    }
}
