package app.goods;

import app.function.Function;
import app.reactive.Consumer;

/**
 * Forwards every value unchanged to target.invoke, whether it comes through accept or h.
 */
public final class LiveDataCallback implements androidx.lifecycle.p_2, Consumer {

        public final Function target;
        public final int type;

        public LiveDataCallback(Function target, int type) {
            this.type = type;
            this.target = target;
        }

        @Override
        public void accept(Object obj) {
            // Every type value, listed or not, ends in the same call to target.
            switch (this.type) {
                case 6: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                default: {
                    Function function = this.target;
                    function.invoke(obj);
                }
            }
        }

        @Override
        public void h(Object obj) {
            // Like accept, every type here, including unlisted ones, passes obj to target
            // unchanged.
            switch (this.type) {
                case 1: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 11: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 12: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 13: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 2: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 3: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 4: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 5: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 7: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 8: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                case 9: {
                    Function function = this.target;
                    function.invoke(obj);
                    return;
                }
                default: {
                    Function function = this.target;
                    function.invoke(obj);
                }
            }
        }
    }
