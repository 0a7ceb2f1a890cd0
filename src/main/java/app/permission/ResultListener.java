package app.permission;

import app.core.MultiTypeHolder;

public interface ResultListener
{
    void onResult(final MultiTypeHolder result);
}
