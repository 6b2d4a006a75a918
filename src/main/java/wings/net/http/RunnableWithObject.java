/*
 * Runnable base that holds one object, set at construction, for subclasses' run.
 */
package wings.net.http;

public abstract class RunnableWithObject<T> implements Runnable {

    protected T object;

    public RunnableWithObject(T obj) {
        this.object = obj;
    }

}
