/*
 * Stand-in for the support SDK's form input (the SDK's 7.x generation is not served): the
 * observers it is given.
 */
package app.drawable.form;

import java.util.ArrayList;
import java.util.List;

public abstract class FormInput {
    protected final List<FormInputObserver> observers = new ArrayList<>();

    public void addObserver(FormInputObserver observer) {
        observers.add(observer);
    }
}
