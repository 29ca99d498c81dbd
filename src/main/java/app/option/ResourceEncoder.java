package app.option;

import app.resource.Resource;

/**
 * Encoder for whole resources that also chooses an encode strategy for the given options.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {

    EncodeStrategy getEncodeStrategy(Options options);
}
