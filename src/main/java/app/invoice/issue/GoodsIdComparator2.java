package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ascending-id ordering used after updates. It compares the same way as GoodsIdComparator.
 */
public final class GoodsIdComparator2 implements Comparator {

    public static final GoodsIdComparator2 INSTANCE = new GoodsIdComparator2();

    @Override
    public final int compare(Object o1, Object o2) {
        Goods g1 = (Goods) o1;
        Goods g2 = (Goods) o2;
        long identifier = g1.getId();
        Number otherId = g2.getId();
        // The id of o2 must be non-null. The id of o1 is unboxed straight to long.
        Intrinsics.checkNotNullExpressionValue(otherId, "o2.id");
        return (int) (identifier - otherId.longValue());
    }
}
