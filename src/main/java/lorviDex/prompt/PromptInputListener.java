package lorviDex.prompt;

/**
 * Receives the text entered in a {@link TextPrompt}. Returning false keeps the prompt open so the
 * text can be corrected.
 */
public interface PromptInputListener {
    boolean onTextEntered(String text);
}
