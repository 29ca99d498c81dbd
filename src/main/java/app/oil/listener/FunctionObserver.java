/*
 * Adapts a Kotlin Function1 into a LiveData Observer that passes each new value to the function.
 */
package app.oil.listener;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer<Object> {

	public final int type;

	/**
	 * The function receives the raw value, which may be null; a null function throws
	 * NullPointerException on the first change.
	 */
	public final Function1 function;

	public FunctionObserver(Function1 function, int type) {
		this.type = type;
		this.function = function;
	}

	@Override
	public void onChanged(Object p0) {
		// Every branch, default included, makes the same call, so type does not change behaviour:
		// any int, for example 3 or 42, leads to function.invoke(p0), and the function's return
		// value is discarded.
		switch (type) {
			case 0:
				Function1 function = this.function;
				function.invoke(p0);
				break;
			case 1:
				Function1 function1 = this.function;
				function1.invoke(p0);
				break;
			case 2:
				Function1 function2 = this.function;
				function2.invoke(p0);
				break;
			case 3:
				Function1 function3 = this.function;
				function3.invoke(p0);
				break;
			case 4:
				Function1 function4 = this.function;
				function4.invoke(p0);
				break;
			case 5:
				Function1 function5 = this.function;
				function5.invoke(p0);
				break;
			case 6:
				Function1 function6 = this.function;
				function6.invoke(p0);
				break;
			case 7:
				Function1 function7 = this.function;
				function7.invoke(p0);
				break;
			case 8:
				Function1 function8 = this.function;
				function8.invoke(p0);
				break;
			case 9:
				Function1 function9 = this.function;
				function9.invoke(p0);
				break;
			case 10:
				Function1 function10 = this.function;
				function10.invoke(p0);
				break;
			default:
				Function1 function11 = this.function;
				function11.invoke(p0);
				break;

		}
	}
}
