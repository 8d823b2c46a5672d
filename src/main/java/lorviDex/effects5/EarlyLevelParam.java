/*
 * A LevelParam that reports the label ER LVL; Vss3Reverb binds it to erLevel on slot 9.
 */
package lorviDex.effects5;

import lorviDex.params.LevelParam;

final class EarlyLevelParam extends LevelParam {
    final Vss3Reverb owner;
    EarlyLevelParam(Vss3Reverb owner) {
        super();
        this.owner = owner;
    }

    @Override
    public String getLabel() {
        return "ER LVL";
    }
}
