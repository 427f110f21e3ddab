// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime), which Maven
// Central does not serve: an observable value that notifies its callbacks when it changes.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
