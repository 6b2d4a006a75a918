/*
 * Abstract Runnable that carries one value of type T and a second Runnable for subclasses to use;
 * run() is left to subclasses, which read the value through getParam.
 */
package kr.co.braterex.data;

public abstract class RunnableWithParam<T> implements Runnable {

	protected Runnable runable;
	T object;
	
	public RunnableWithParam(T param, Runnable runable) {
		this.object = param;
		this.runable = runable;
	}
	
	public T getParam(){
		return object;
	}
}
