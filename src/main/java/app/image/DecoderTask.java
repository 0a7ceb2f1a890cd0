/*
 * Holds a StringDecoder alongside the context, type and contract instance that BaseTask receives.
 */
package app.image;

import android.content.Context;

import app.task.BaseTask;

public final class DecoderTask extends BaseTask {
    public StringDecoder sdecode;

    public DecoderTask(Context context, int type, Contract instance, StringDecoder sdecode) {
        super(context, type, instance);
        this.sdecode = sdecode;
    }
}
