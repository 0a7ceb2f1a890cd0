/*
 * A Runnable that hands its token to TokenUploader.upload when run; fetchToken posts one per new
 * token.
 */
package com.galbevel.connect.core.internal.pushtoken;

import app.push.TokenUploader;

public final class TokenReporter implements Runnable {
    public String token;

    public TokenReporter(String token) {
        this.token = token;
    }

    @Override
    public final void run() {
        TokenUploader.upload(token);
    }
}
