package app.oil.listener;

import androidx.lifecycle.Observer;

import function.ValueFunction;

/**
 * Forwards every value to the wrapped function.
 */
public final class FunctionObserver implements Observer<Object> {

	public final int type;

	public final ValueFunction function;

	public FunctionObserver(ValueFunction function, int type) {
		this.type = type;
		this.function = function;
	}

	@Override
	public void onChanged(Object p0) {
		// All branches make the same call, so the type, even an unknown one, never changes the
		// behaviour.
		switch (type) {
			case 0:
				ValueFunction function = this.function;
				function.invoke(p0);
				break;
			case 1:
				ValueFunction function1 = this.function;
				function1.invoke(p0);
				break;
			case 2:
				ValueFunction function2 = this.function;
				function2.invoke(p0);
				break;
			case 3:
				ValueFunction function3 = this.function;
				function3.invoke(p0);
				break;
			case 4:
				ValueFunction function4 = this.function;
				function4.invoke(p0);
				break;
			case 5:
				ValueFunction function5 = this.function;
				function5.invoke(p0);
				break;
			case 6:
				ValueFunction function6 = this.function;
				function6.invoke(p0);
				break;
			case 7:
				ValueFunction function7 = this.function;
				function7.invoke(p0);
				break;
			case 8:
				ValueFunction function8 = this.function;
				function8.invoke(p0);
				break;
			case 9:
				ValueFunction function9 = this.function;
				function9.invoke(p0);
				break;
			case 10:
				ValueFunction function10 = this.function;
				function10.invoke(p0);
				break;
			default:
				ValueFunction function11 = this.function;
				function11.invoke(p0);
				break;

		}
	}
}
