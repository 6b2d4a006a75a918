package unnamed;

// ObjectList under the name JongmokNews uses.
public class StringList<T> extends ObjectList<T> {
}
