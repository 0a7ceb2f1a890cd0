/*
 * Serves as the one-argument function that withTransaction needs. invoke casts its argument to a
 * continuation and forwards it, together with the stored DAO and user, to
 * SuspendingUseCase.runSuspend.
 */
package app.db.dao;

import entity.UserEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class UserUpsertFunction implements Function1 {

    public final UserDaoImpl owner;
    public final UserEntity item;

    public UserUpsertFunction(final UserDaoImpl owner, final UserEntity item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public Object invoke(Object continuation) {
        return SuspendingUseCase.runSuspend(this.owner, this.item, (Continuation) continuation);
    }
}
