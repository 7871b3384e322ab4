/*
 * Contract for showing a titled message with one labelled button and an isFinishable flag.
 */
package maha;

public interface MessageDisplay {

    void showMessage(String messageTitle, String message, String buttonText, boolean isFinishable);

}
