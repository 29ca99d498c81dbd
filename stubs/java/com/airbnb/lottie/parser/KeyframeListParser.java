// Stands in for public access to Lottie's KeyframesParser.parse, which the library keeps package-private
// (util/AppUtils.kt calls it from outside the package). It hands the work to the real KeyframesParser.
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

import app.shape.AccountViewModel;

public final class KeyframeListParser {
    private KeyframeListParser() {
    }

    /** valueParser is one of Lottie's parsers (FloatParser.INSTANCE, ...) or the app's AccountViewModel. */
    @SuppressWarnings("unchecked")
    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                              Object valueParser, boolean multiDimensional) throws IOException {
        ValueParser<T> parser = valueParser instanceof ValueParser ? (ValueParser<T>) valueParser
                : (r, s) -> (T) ((AccountViewModel) valueParser).parse(r, s);
        return KeyframesParser.parse(reader, composition, scale, parser, multiDimensional);
    }
}
