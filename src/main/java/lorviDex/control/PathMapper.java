/*
 * Converts a slash-separated control path into a dotted parameter path. The first segment picks
 * the parameter through a fixed, case-sensitive switch. For indexed parameters, the second segment
 * is placed between asterisks. Unrecognised first segments return null.
 */
package lorviDex.control;

public final class PathMapper
{
    public static String toParamPath(String controlPath)
    {
        // Example: "sndLvl/3" splits into ["sndLvl", "3"]; any segments after the second are
        // ignored.
        String[] parts = controlPath.split("/");
        // A path with no second segment uses index 0, so "peqF" maps to "peq.bands*0*freq".
        int itemIndex = 0;
        if (parts.length > 1)
        {
            try
            {
                itemIndex = Integer.parseInt(parts[1]);
            }
            catch (NumberFormatException e)
            {
                // A non-numeric index falls back to 0 like a missing one, so "peqF/x" also maps to
                // "peq.bands*0*freq".
                itemIndex = 0;
            }
        }

        String group = parts[0];
        // Example: "sndLvl/3" gives "mix.sends*3*lvl". "fader/3" gives "mix.lvl" because
        // non-indexed cases ignore the index. A negative number passes through, so "sndOn/-1"
        // gives "mix.sends*-1*on".
        return switch (group)
        {
            // HEADAMP AND PREAMP
            case "+48v" ->
                    "headamp.+48v";
            case "pad" ->
                    "headamp.pad";
            case "gain" ->
                    "headamp.gain";
            case "phase" ->
                    "preamp.inv";
            case "altSrcOn" ->
                    "preamp.retOn";

            // PREAMP FILTERS
            case "lcOn" ->
                    "preamp.filter*" + itemIndex + "*on";
            case "lcF" ->
                    "preamp.filter*" + itemIndex + "*freq";

            // DYNAMICS
            case "dynOn" ->
                    "dyn.on";
            case "dynKnee" ->
                    "dyn.knee";
            case "dynRatio" ->
                    "dyn.ratio";
            case "dynThr" ->
                    "dyn.thr";
            case "dynAtt" ->
                    "dyn.attack";
            case "dynHld" ->
                    "dyn.hold";
            case "dynRel" ->
                    "dyn.release";
            case "dynMix" ->
                    "dyn.mix";
            case "dynGain" ->
                    "dyn.gain";

            // DELAY
            case "dlyT" ->
                    "delay.time";
            case "dlyOn" ->
                    "delay.on";

            // GATE
            case "gateOn" ->
                    "gate.on";
            case "gateRange" ->
                    "gate.range";
            case "gateRatio" ->
                    "gate.ratio";
            case "gateThr" ->
                    "gate.thr";
            case "gateAtt" ->
                    "gate.attack";
            case "gateHld" ->
                    "gate.hold";
            case "gateRel" ->
                    "gate.release";

            // MIX
            case "fader" ->
                    "mix.lvl";
            case "pan" ->
                    "mix.pan";
            case "on" ->
                    "mix.on";
            case "mLvl" ->
                    "mix.mLvl";
            case "mOn" ->
                    "mix.mOn";
            case "lrOn" ->
                    "mix.stOn";
            case "mainLvl" ->
                    "mix.mainSends*" + itemIndex + "*lvl";
            case "mainOn" ->
                    "mix.mainSends*" + itemIndex + "*on";
            case "sndLvl" ->
                    "mix.sends*" + itemIndex + "*lvl";
            case "sndPan" ->
                    "mix.sends*" + itemIndex + "*pan";
            case "sndOn" ->
                    "mix.sends*" + itemIndex + "*on";
            case "solo" ->
                    "solo";

            // INSERTS
            case "preInsOn" ->
                    "preIns.on";
            case "postInsOn" ->
                    "postIns.on";
            case "insOn" ->
                    "ins.on";

            // PEQ
            case "peqOn" ->
                    "peq.on";
            case "peqF" ->
                    "peq.bands*" + itemIndex + "*freq";
            case "peqG" ->
                    "peq.bands*" + itemIndex + "*gain";
            case "peqQ" ->
                    "peq.bands*" + itemIndex + "*q";

            // fallback
            default ->
                    null;
        };
    }
}
