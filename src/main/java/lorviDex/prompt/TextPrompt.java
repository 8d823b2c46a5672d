package lorviDex.prompt;

import lorviDex.options.Option;
import lorviDex.ui.DismissListener;

import java.util.List;

/**
 * A native text entry prompt, made by the platform's dialog host. Settings made before show()
 * take effect when it is shown.
 */
public interface TextPrompt {
    void setMasked(boolean masked);

    void setMultiline(boolean multiline);

    void setValidators(List<Option> validators);

    void setInputListener(PromptInputListener listener);

    void setActionListener(PromptActionListener listener);

    void setDismissListener(DismissListener listener);

    void show();

    void close();
}
