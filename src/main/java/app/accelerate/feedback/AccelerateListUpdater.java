/*
 * Stateless two-argument Kotlin function. Its single instance passes a list and a Long to
 * AccelerateListRepo.keepList, then returns that same list object.
 */
package app.accelerate.feedback;

import com.mineza.sollelin.repo.AccelerateListRepo;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class AccelerateListUpdater implements Function2 {
    public static final AccelerateListUpdater instance = new AccelerateListUpdater();

    private AccelerateListUpdater() {}

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        List list = (List) arg1;
        AccelerateListRepo.keepList(list, (Long) arg2);
        return list;
    }
}
