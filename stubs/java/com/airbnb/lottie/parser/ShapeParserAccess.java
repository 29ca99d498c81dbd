// Stands in for public access to Lottie's package-private ValueParser and JsonUtils.jsonToPoints, which
// m1/y_2 (the repo's copy of Lottie's shape-data parser) uses from outside the package. The work is the real classes'.
package com.airbnb.lottie.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public final class ShapeParserAccess {
    private ShapeParserAccess() {
    }

    /** Lottie's ValueParser under a public name. */
    public interface Parser<V> extends ValueParser<V> {
    }

    public static List<PointF> jsonToPoints(JsonReader reader, float scale) throws IOException {
        return JsonUtils.jsonToPoints(reader, scale);
    }
}
