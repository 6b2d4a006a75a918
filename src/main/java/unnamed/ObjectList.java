/*
 * An ArrayList that adds one bulk append: addItems adds each array element at the end in index
 * order, keeping duplicates and nulls, and three alias methods forward to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ObjectList<T> extends ArrayList<T> {
   public static final long SERIAL_ID = -3826541335310297046L;

   public ObjectList() {
   }

   public ObjectList(int initialCapacity) {
      super(initialCapacity);
   }

   public ObjectList(Collection<? extends T> collection) {
      super(collection);
   }

   public void addItems(T[] _objects) {
      // A null array throws NullPointerException here, before anything is added.
      int count = _objects.length;

      for(int i = 0; i < count; ++i) {
         this.add(_objects[i]);
      }

   }

   // The same append under the names its callers use.
   public void setItems(T[] _objects) { this.addItems(_objects); }
   public void setValues(T[] _objects) { this.addItems(_objects); }
   public void addArray(T[] _objects) { this.addItems(_objects); }
}
