package w2;

/** A type db.AppUtils implements; no member of it is called. */
public interface Provider {
}
