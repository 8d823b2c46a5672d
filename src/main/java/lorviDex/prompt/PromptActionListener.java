package lorviDex.prompt;

/**
 * Told when a {@link TextPrompt} is submitted with its done action.
 */
public interface PromptActionListener {
    void onAction(int index);
}
