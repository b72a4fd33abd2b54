package f5;

/** A mutable reference shared by the steps of one collection. */
public final class m_2 {
    public Object h;
}
