/*
 * A LevelParam that reports the label REV LVL; Vss3Reverb binds it to revLevel on slot 16.
 */
package lorviDex.effects5;

import lorviDex.params.LevelParam;

final class RevLevelParam extends LevelParam {
    final Vss3Reverb owner;
    RevLevelParam(Vss3Reverb owner) {
        super();
        this.owner = owner;
    }

    @Override
    public String getLabel() {
        return "REV LVL";
    }
}
