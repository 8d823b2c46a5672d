package lorviDex.activity;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import lorviDex.options.LengthOption;
import lorviDex.options.Option;

/**
 * A filter that invokes a supplied Option when validating characters
 *
 * Map Option types to the correct CharacterFilter
 */
public final class CharacterFilter implements InputFilter {
    private final Option rule;

    /**
     * A LengthOption becomes the platform length filter; every other option checks each character.
     */
    public static InputFilter create(Option filter) {
        if (filter instanceof LengthOption) {
            return new InputFilter.LengthFilter(((LengthOption) filter).maxLength);
        } else {
            return new CharacterFilter(filter);
        }
    }

    private CharacterFilter(Option rule) {
        this.rule = rule;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean approved = true;
        StringBuilder filtered = new StringBuilder();
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            // Rejected characters are deleted in place; walking backwards keeps the positions
            // still to be checked unshifted.
            for (int p = end - 1; p >= start; p--) {
                char current = source.charAt(p);
                if (!rule.accepts(source, current)) sourceAsSpannableBuilder.delete(p, p + 1);
            }
            return source;
        } else {
            StringBuilder proposed = new StringBuilder(dest).delete(dstart, dend);
            int outputCharCount = 0;

            for (int i = start; i < end; i++){
                char curChar = source.charAt(i);
                // Each character is tested against dest, with its replaced range removed and source
                // inserted at dstart up to and including that character; rejected characters stay in
                // proposed for later checks.
                int index = dstart + outputCharCount;
                proposed.insert(index, curChar);
                outputCharCount++;

                if (!rule.accepts(proposed.toString(), curChar)) {
                    approved = false;
                } else {
                    filtered.append(curChar);
                }
            }
            // Only when something was rejected is the edit replaced, by the accepted characters in
            // order.
            if (!approved) {
                return filtered.toString();
            } else return null;
        }
    }
}
