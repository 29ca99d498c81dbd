/*
 * Carries a set of named Bundles through a Parcel together with the parent's saved state.
 * writeToParcel writes the super state, then the count, the keys array and the Bundles array. The
 * Parcel constructor reads them back in that order, so the two must change together. CREATOR
 * passes its class loader through so the super state can be restored.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public final SimpleArrayMap<String, Bundle> savedStates;

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);

        // Keys and Bundles are read as two parallel arrays of the same length, matched by index.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);

        savedStates = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            savedStates.put(keys[i], states[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + savedStates
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super state goes first because the AbsSavedState constructor reads it first.
        dest.writeParcelable(getSuperState(), flags);

        int size = savedStates.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // Copying by index keeps each key at the same position as its Bundle.
        for (int i = 0; i < size; i++) {
            keys[i] = savedStates.keyAt(i);
            states[i] = savedStates.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
