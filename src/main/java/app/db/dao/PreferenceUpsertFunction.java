/*
 * Wraps a call to SuspendingUseCase.runSuspend as the one-argument function that withTransaction
 * expects. invoke receives the continuation and passes it along with the stored DAO and entity,
 * returning the result unchanged.
 */
package app.db.dao;

import entity.UserPreferenceEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class PreferenceUpsertFunction implements Function1 {

    public final PreferenceDaoImpl owner;
    public final UserPreferenceEntity item;

    public PreferenceUpsertFunction(final PreferenceDaoImpl owner, final UserPreferenceEntity item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Object invoke(Object continuation) {
        return SuspendingUseCase.runSuspend(this.owner, this.item, (Continuation) continuation);
    }
}
