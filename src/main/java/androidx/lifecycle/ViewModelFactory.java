package androidx.lifecycle;

/** Makes view models; the form with extras is asked first. */
public interface ViewModelFactory {
    /**
     * A raw Class: nothing here ties the returned model's type to modelClass.
     */
    ViewModel create(Class modelClass, viewmodel.CreationExtras extras);

    ViewModel createWithoutExtras(Class modelClass);
}
