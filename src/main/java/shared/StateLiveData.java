package shared;

import androidx.lifecycle.MutableLiveData;

/** Loading state of a screen: true while a request runs. */
public class StateLiveData extends MutableLiveData<Boolean> {
}
