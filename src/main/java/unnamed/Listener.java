package unnamed;

public interface Listener {
    void onSuccess();
    void onFailure();
}
