/*
 * Parses one shape path object from a JSON stream into ShapeData. The keys "c", "v", "i" and "o"
 * are matched through table f as the closed flag, vertices, in tangents and out tangents, and each
 * point list is read by jsonToPoints at the given scale. The object may be wrapped in an array,
 * which is opened and closed around it. The shared instance e holds no state between calls.
 */
package m1;

import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.ShapeParserAccess;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a path from parsed shape data: a start point, a closed flag and one CubicCurveData per edge, each
 * given two control points and an end vertex.
 */
public final class y_2 implements ShapeParserAccess.Parser {
    public static final y_2 e = new y_2();
    public static final JsonReader.Options f = JsonReader.Options.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader reader, float scale) throws IOException {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
        }

        reader.beginObject();
        List<PointF> vertices = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;

        while(reader.hasNext()) {
            switch (reader.selectName(f)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    vertices = ShapeParserAccess.jsonToPoints(reader, scale);
                    break;
                case 2:
                    inTangents = ShapeParserAccess.jsonToPoints(reader, scale);
                    break;
                case 3:
                    outTangents = ShapeParserAccess.jsonToPoints(reader, scale);
                    break;
                default:
                    // Unknown keys have both their name and value skipped, so extra fields do not
                    // stop parsing.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }
        // All three point lists are required. A missing key throws even when the vertex list is
        // empty.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        } else if (vertices.isEmpty()) {
            // With no vertices, the result is an open shape at the origin with no curves, whatever
            // "c" said.
            return new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int size = vertices.size();
            PointF initialPoint = vertices.get(0);
            // The capacity of size covers the size-1 edges plus the optional closing curve.
            List<CubicCurveData> curves = new ArrayList<>(size);

            // Tangents are relative to their vertex, so each control point is vertex plus tangent.
            // For example, vertex (10,0) with out (2,0), followed by (20,0) with in (-3,0), gives
            // controls (12,0) and (17,0) ending at (20,0). Both tangent lists need at least size
            // entries.
            for(int i = 1; i < size; ++i) {
                PointF vertex = vertices.get(i);
                PointF previousVertex = vertices.get(i - 1);
                PointF previousOutTangent = outTangents.get(i - 1);
                PointF inTangent = inTangents.get(i);
                PointF controlPoint1 = MiscUtils.addPoints(previousVertex, previousOutTangent);
                PointF controlPoint2 = MiscUtils.addPoints(vertex, inTangent);
                curves.add(new CubicCurveData(controlPoint1, controlPoint2, vertex));
            }

            // A closed shape with one vertex gets a single curve from that vertex back to itself.
            if (closed) {
                // Close the path with a curve from the last vertex back to the first one
                PointF firstVertex = vertices.get(0);
                PointF lastVertex = vertices.get(size - 1);
                PointF lastOutTangent = outTangents.get(size - 1);
                PointF firstInTangent = inTangents.get(0);
                PointF controlPoint1 = MiscUtils.addPoints(lastVertex, lastOutTangent);
                PointF controlPoint2 = MiscUtils.addPoints(firstVertex, firstInTangent);
                curves.add(new CubicCurveData(controlPoint1, controlPoint2, firstVertex));
            }

            return new ShapeData(initialPoint, closed, curves);
        }
    }
}
