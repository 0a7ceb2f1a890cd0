package androidx.media2.player;

import java.util.concurrent.Callable;

public class u_2 implements Callable {
    public final m_2 b;
    public final int a;

    public u_2(m_2 owner, int index) {
        b = owner;
        a = index;
    }

    @Override
    public Object call() throws Exception {
        // The owner's field is read when call runs, not at construction, so a later change is
        // seen.
        j0_2 service = b.a;
        int index = this.a;
        return service.j.a(index);
    }
}
