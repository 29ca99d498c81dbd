package app.goods;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

/**
 * Forwards every value unchanged to target.invoke, whether it comes through accept or h.
 */
public final class LiveDataCallback implements androidx.lifecycle.Observer, Consumer {

        public final Function1 target;
        public final int type;

        public LiveDataCallback(Function1 target, int type) {
            this.type = type;
            this.target = target;
        }

        @Override
        public void accept(Object obj) {
            // Every type value, listed or not, ends in the same call to target.
            switch (this.type) {
                case 6: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                default: {
                    Function1 function = this.target;
                    function.invoke(obj);
                }
            }
        }

        @Override
        public void onChanged(Object obj) {
            // Like accept, every type here, including unlisted ones, passes obj to target
            // unchanged.
            switch (this.type) {
                case 1: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 11: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 12: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 13: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 2: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 3: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 4: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 5: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 7: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 8: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 9: {
                    Function1 function = this.target;
                    function.invoke(obj);
                    return;
                }
                default: {
                    Function1 function = this.target;
                    function.invoke(obj);
                }
            }
        }
    }
