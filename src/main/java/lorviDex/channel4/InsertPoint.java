/*
 * Builds labelled insert positions from a numeric index; the constructor is private, so instances
 * come only from forIndex or copy.
 */
package lorviDex.channel4;

import lorviDex.choice.Choice;

public final class InsertPoint extends Choice {

  private InsertPoint(String label, int index, int weight) {
    super(label, index, weight);
  }

  public final InsertPoint copy() {
    return new InsertPoint(this.label, this.index, this.code);
  }

  /**
   * Maps an insert position index to its label; unknown indices fall back to "Pre EQ".
   */
  public static InsertPoint forIndex(int index, int weight) {
    // Only 0, 3, 4, 5 and 6 have their own labels; 1, 2, negatives and anything above 6 all give
    // "Pre EQ", with the index kept as passed.
    switch (index) {
    case 3:
      return new InsertPoint("Post EQ", index, weight);
    case 4:
      return new InsertPoint("Pre Fader", index, weight);
    case 5:
      return new InsertPoint("Post Fader", index, weight);
    case 0:
      return new InsertPoint("IN", index, weight);
    case 6:
      return new InsertPoint("Group", index, weight);
    default:
      return new InsertPoint("Pre EQ", index, weight);
    }
  }
}
