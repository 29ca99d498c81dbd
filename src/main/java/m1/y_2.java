package m1;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a path from parsed shape data: a start point, a closed flag and one h1.a_2 per edge, each
 * given two control points and an end vertex.
 */
public final class y_2 implements e0_2 {
    public static final y_2 e = new y_2();
    /**
     * Name order fixes the switch cases: "c" is 0 (closed), "v" is 1 (vertices), "i" is 2 (in
     * tangents), "o" is 3 (out tangents).
     */
    public static final n1.c_2.a_2 f = n1.c_2.a_2.a("c", "v", "i", "o");

    @Override
    public final Object h(n1.c_2 reader, float scale) {
        // When O() reports 1, c() runs before l(); the matching s() runs after u() only if O()
        // then reports 2.
        if (reader.O() == 1) {
            reader.c();
        }

        reader.l();
        List<PointF> vertices = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;

        while(reader.x()) {
            switch (reader.Q(f)) {
                case 0:
                    closed = reader.y();
                    break;
                case 1:
                    vertices = o_2.c(reader, scale);
                    break;
                case 2:
                    inTangents = o_2.c(reader, scale);
                    break;
                case 3:
                    outTangents = o_2.c(reader, scale);
                    break;
                default:
                    com.bellaza.einvoice.R();
                    reader.S();
            }
        }

        reader.u();
        if (reader.O() == 2) {
            reader.s();
        }
        // All three lists are required, but a present empty vertex list yields an open path at
        // (0,0) with no curves.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        } else if (vertices.isEmpty()) {
            return new j1.m_2(new PointF(), false, Collections.emptyList());
        } else {
            int size = vertices.size();
            PointF initialPoint = vertices.get(0);
            // Capacity size covers size - 1 edges plus the closing curve.
            List<h1.a_2> curves = new ArrayList<>(size);

            // Curve i joins vertex i-1 to vertex i. With 3 vertices an open path gets 2 curves and
            // a closed one gets 3. Both tangent lists need at least as many entries as vertices.
            for(int i = 1; i < size; ++i) {
                PointF vertex = vertices.get(i);
                PointF previousVertex = vertices.get(i - 1);
                PointF previousOutTangent = outTangents.get(i - 1);
                PointF inTangent = inTangents.get(i);
                PointF controlPoint1 = o1.f_2.a(previousVertex, previousOutTangent);
                PointF controlPoint2 = o1.f_2.a(vertex, inTangent);
                curves.add(new h1.a_2(controlPoint1, controlPoint2, vertex));
            }

            if (closed) {
                // Close the path with a curve from the last vertex back to the first one
                PointF firstVertex = vertices.get(0);
                PointF lastVertex = vertices.get(size - 1);
                PointF lastOutTangent = outTangents.get(size - 1);
                PointF firstInTangent = inTangents.get(0);
                PointF controlPoint1 = o1.f_2.a(lastVertex, lastOutTangent);
                PointF controlPoint2 = o1.f_2.a(firstVertex, firstInTangent);
                curves.add(new h1.a_2(controlPoint1, controlPoint2, firstVertex));
            }

            return new j1.m_2(initialPoint, closed, curves);
        }
    }
}
