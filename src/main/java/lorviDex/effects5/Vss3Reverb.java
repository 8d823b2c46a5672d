/*
 * Defines the VSS3 reverb module over thirty-one processor slots, 0 to 30, with a preset choice
 * and ER and REV groups of settings. Seven static name tables feed the choice slots, which
 * initParams binds with choiceParam; the remaining slots are float properties plus one boolean on
 * slot 1. getParameters returns thirty entries in slot order, leaves out the bypass boolean on
 * slot 1, and wraps each choice in an IntFloatConverter. Every field stays null until initParams
 * runs.
 */
package lorviDex.effects5;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;

public final class Vss3Reverb extends EffectModuleBase {
    /**
     * Names for the PRESET choice on slot 0, passed whole to choiceParam; as a static field the
     * same array serves every instance.
     */
    public static final String[] presetNames = new String[]{
        "Build", "Small Booth", "Home Room", "Dialog Alley", "Small Wood Room", "A Small Room", "Intimate Studio", "Small Room", "Tight & Natural", "Room Conversation", "Furnished Room 2", "Studio 20x20 ft", "Drew Room", "Piano Close", "Clear Guitar Room", "Wide Ambient Chamber", "Small Dense Hall", "Slap Hall", "Acoustic Gtr Ambience", "Clear Room", "Livingroom", "Band Rehearsal Room", "The Studio", "In The Room", "Studio 40x40 ft", "Hit Room", "Ambient Hall", "Stage and Hall", "Acoustic Guitar Space", "Medium Vocal Hall", "Bright Theatre ", "Big Empty Club", "Venue Warm 1", "Concert 1", "Bright Guitar Hall", "Concert Arena", "Concert Piano", "Piano Hall 1st Row", "Empty Arena", "Ballad Vocal Hall", "Grand Vocal Hall", "Large Warm Hall", "Back There", "WoodHall", "Church", "Sound Col", "5000 Hall", "Cathedral", "Large Church", "Medium Church", "Warm Cathedral", "Cologne Cathedral", "Drum Plate Stuff", "Drum Wood Plate", "Piano Plate", "Stairway Plate", "Slapback Plate", "Ambient Plate", "Silky Gold Plate", "Gold Plate", "EMT 141", "Leader Of The Band", "VocalDry", "Vocal Room", "VocalWet", "Slapback Vox 1", "Vocal Hall 1", "Vocal Chamber", "Bright Male Vox", "Vocal Bright", "Vocal Deep", "Vocal Female", "Vocal Deep Male", "Large Vocal Hall", "Kick & Bass Ambience", "Drum Room", "Small Perc Room", "Drum Room Xpander", "Bright Shoe Gaze Snare", "Snare Room Bright", "Tom-Tom Reverb", "Bossa Nova Perc Room", "Hard Drum Space", "Puk Drum Ambience", "Overhead Mics", "Dance Snare", "Drum Perc Soft 1", "Perc Straight Tail", "Store Room", "Studio Small", "The Alley", "Near The Wall", "WoodFlr", "Large Office", "Conference Room", "Dance Studio", "Forest 2", "StoneWall", "Venue 1", "Small Stairway", "Forest 1", "Airport PA", "Small Tower Hall", "On The Street", "Dark Tunnel", "Empty Nightclub", "Parking Garage", "Parking Distant", "Long Swimmingpool"
    };
    /**
     * Twenty-four names for the ER TYPE choice on slot 3.
     */
    public static final String[] erTypeNames = new String[]{
        "ROYAL", "THEATRE", "CHURCH", "GAS", "CONCERT", "ROYAL2", "V1-NEAR", "V2-HARD", "V3-SPREAD", "V4-BUILD", "V5-RANDOM", "SLAP", "CAR", "PHONEBTH", "BATHROOM", "CONFRM9", "CONFRM30", "GARAGE", "SWIMSTDM", "AIRPORT", "STREET", "ALLEY", "PIAZA", "FOREST"
    };
    /**
     * Three names for ER SIZE on slot 4.
     */
    public static final String[] erSizeNames = new String[]{
        "SML", "MED", "LRG"
    };
    /**
     * Two names for ER POS on slot 5.
     */
    public static final String[] erPositionNames = new String[]{
        "NEAR", "DIST"
    };
    /**
     * Six names for REV TYPE on slot 10.
     */
    public static final String[] revTypeNames = new String[]{
        "SMOOTH", "NATURAL", "ALIVE", "FAST", "X-WIDE", "ALIVE2"
    };
    /**
     * Four names for REV WID on slot 11.
     */
    public static final String[] revWidthNames = new String[]{
        "NARROW", "NORMAL", "WIDE", "X-WIDE"
    };
    /**
     * Six single-letter names for MOD TYPE on slot 28.
     */
    public static final String[] modTypeNames = new String[]{
        "A", "B", "C", "D", "E", "F"
    };
    /**
     * Field order differs from slot order: these first six fields occupy slots 25 to 30, and only
     * initParams and getParameters define the mapping.
     */
    public Property<Float> loShelfFreq;
    public Property<Float> loDamp;
    public Property<Float> hiCut;
    public Property<Integer> modType;
    public Property<Float> modRate;
    public Property<Float> modWidth;
    public Property<Integer> preset;
    /**
     * bypass is bound on slot 1 with boolParam(null, 0, 1) and is left out of getParameters, so
     * code that needs it reads this public field.
     */
    public Property<Boolean> bypass;
    public Property<Float> erDelay;
    public Property<Integer> erType;
    public Property<Integer> erSize;
    public Property<Integer> erPosition;
    public Property<Float> erBalance;
    public Property<Float> erLowCut;
    public Property<Float> erColor;
    public Property<Float> erLevel;
    public Property<Integer> revType;
    public Property<Integer> revWidth;
    public Property<Float> revDelay;
    public Property<Float> decay;
    public Property<Float> diffuse;
    public Property<Float> revBalance;
    public Property<Float> revLevel;
    public Property<Float> loDecay;
    public Property<Float> loMidDecay;
    public Property<Float> hiMidDecay;
    public Property<Float> hiDecay;
    public Property<Float> hiSoft;
    public Property<Float> loCrossover;
    public Property<Float> midCrossover;
    public Property<Float> hiCrossover;
    public Vss3Reverb(lorviDex.effects4.EffectProcessor processor) {
        super(processor);
    }

    @Override
    public Property<Float>[] getParameters() {
        // Array position 0 is slot 0, and every later position k holds slot k + 1 because slot 1
        // is skipped; for example position 29, modWidth, is slot 30. Each IntFloatConverter is
        // created anew per call.
        return new Property[]{
            new IntFloatConverter(preset), erDelay, new IntFloatConverter(erType), new IntFloatConverter(erSize), new IntFloatConverter(erPosition), erBalance, erLowCut, erColor, erLevel, new IntFloatConverter(revType), new IntFloatConverter(revWidth), revDelay, decay, diffuse, revBalance, revLevel, loDecay, loMidDecay, hiMidDecay, hiDecay, hiSoft, loCrossover, midCrossover, hiCrossover, loShelfFreq, loDamp, hiCut, new IntFloatConverter(modType), modRate, modWidth
        };
    }

    @Override
    public void initParams() {
        // This choiceParam form takes a label and a name table, unlike VelvetImager's form, which
        // takes a table and a ConverterHolder.
        preset = processor.rawOutputs[0].choiceParam("PRESET", Vss3Reverb.presetNames);
        bypass = processor.rawOutputs[1].boolParam(null, 0, 1);
        // ER PDLY reuses DelayReverbPreset.PercentParam, the description VRoom uses for ER LEVEL.
        erDelay = processor.rawOutputs[2].floatParam(new DelayReverbPreset.PercentParam("ER PDLY"));
        erType = processor.rawOutputs[3].choiceParam("ER TYPE", Vss3Reverb.erTypeNames);
        erSize = processor.rawOutputs[4].choiceParam("ER SIZE", Vss3Reverb.erSizeNames);
        erPosition = processor.rawOutputs[5].choiceParam("ER POS", Vss3Reverb.erPositionNames);
        // RoomReverbPreset.FeedParam serves three slots with different labels: ER BAL here, REV
        // BAL on slot 15 and MOD RATE on slot 29.
        erBalance = processor.rawOutputs[6].floatParam(new RoomReverbPreset.FeedParam("ER BAL"));
        // Here LoCutParam receives a label, while the other modules in this package construct it
        // without one.
        erLowCut = processor.rawOutputs[7].floatParam(new HallReverbEffect.LoCutParam("ER LCUT"));
        erColor = processor.rawOutputs[8].floatParam(new LinearRange("ER COL", -40.0f, 40.0f, 1.0f, "", 0, 0.0f));
        // EarlyLevelParam and RevLevelParam keep this module as owner and only override the label,
        // ER LVL and REV LVL.
        erLevel = processor.rawOutputs[9].floatParam(new EarlyLevelParam(this));
        revType = processor.rawOutputs[10].choiceParam("REV TYPE", Vss3Reverb.revTypeNames);
        revWidth = processor.rawOutputs[11].choiceParam("REV WID", Vss3Reverb.revWidthNames);
        revDelay = processor.rawOutputs[12].floatParam(new LinearRange("REV PDLY", 0.0f, 200.0f, 1.0f, " ms", 0, 0.0f));
        decay = processor.rawOutputs[13].floatParam(new LogParam("DECAY", 0.1f, 20.0f, 280.0f, " s", 2));
        diffuse = processor.rawOutputs[14].floatParam(new LinearRange("DIFFUSE", -50.0f, 50.0f, 1.0f, "", 0, 0.0f));
        revBalance = processor.rawOutputs[15].floatParam(new RoomReverbPreset.FeedParam("REV BAL"));
        revLevel = processor.rawOutputs[16].floatParam(new RevLevelParam(this));
        // The four band decay slots, 17 to 20, share identical LinearRange arguments and differ
        // only in label.
        loDecay = processor.rawOutputs[17].floatParam(new LinearRange("LO DCY", 0.1f, 2.5f, 0.1f, "", 1, 0.0f));
        loMidDecay = processor.rawOutputs[18].floatParam(new LinearRange("LOMID DCY", 0.1f, 2.5f, 0.1f, "", 1, 0.0f));
        hiMidDecay = processor.rawOutputs[19].floatParam(new LinearRange("HIMID DCY", 0.1f, 2.5f, 0.1f, "", 1, 0.0f));
        hiDecay = processor.rawOutputs[20].floatParam(new LinearRange("HI DCY", 0.1f, 2.5f, 0.1f, "", 1, 0.0f));
        hiSoft = processor.rawOutputs[21].floatParam(new LinearRange("HI SOFT", -50.0f, 50.0f, 1.0f, "", 0, 0.0f));
        // The three crossover slots, 22 to 24, are LogParams carrying the unit text Hz, each with
        // its own numeric arguments.
        loCrossover = processor.rawOutputs[22].floatParam(new LogParam("LO X/O", 20.0f, 500.0f, 112.0f, " Hz", 0));
        midCrossover = processor.rawOutputs[23].floatParam(new LogParam("MID X/O", 200.0f, 2000.0f, 80.0f, " Hz", 0));
        hiCrossover = processor.rawOutputs[24].floatParam(new LogParam("HI X/O", 500.0f, 20000.0f, 104.0f, " Hz", 0));
        loShelfFreq = processor.rawOutputs[25].floatParam(new LogParam("LO SHV", 20.0f, 200.0f, 80.0f, " Hz", 0));
        loDamp = processor.rawOutputs[26].floatParam(new LinearRange("LO DAMP", 0.0f, -18.0f, 0.5f, " dB", 1, 0.0f));
        hiCut = processor.rawOutputs[27].floatParam(new LogParam("HI CUT", 20.0f, 20000.002f, 240.0f, " Hz", 0));
        modType = processor.rawOutputs[28].choiceParam("MOD TYPE", Vss3Reverb.modTypeNames);
        modRate = processor.rawOutputs[29].floatParam(new RoomReverbPreset.FeedParam("MOD RATE"));
        modWidth = processor.rawOutputs[30].floatParam(new LinearRange("MOD WIDTH", 0.0f, 200.0f, 1.0f, "", 0, 0.0f));
    }

    @Override
    public String getName() {
        return "VSS3";
    }

    @Override
    public String getCategory() {
        return "Reverb";
    }

    @Override
    public String getIconName() {
        return "wing_fx_vss3_sm";
    }
}
