package app.shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one value of a Lottie animation (the shape of Lottie's package-private ValueParser). */
public interface AccountViewModel {
    Object parse(JsonReader reader, float scale) throws IOException;
}
