package unnamed;

import java.lang.reflect.InvocationTargetException;

public class IoSpec {
    public static final int kindBase = 1000;
    public static final int kindStep = 10;
    public String ioName;
    public int ioType;

    public IoSpec(String name, int kind) {
        ioName = name;
        ioType = kind;
    }

    public static int detectKind(String ioName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        /*
         * Compares the name against each decoded candidate through a
         * reflectively resolved method; the first match decides the kind.
         */
        int kind;
        if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFourthOfFour(-2114981114, -693744828, -1975522602, new byte[]{}))) {
            kind = 1001;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeThirdOfFour(1063049627, -1204832974, new byte[]{}, 29427265))) {
            kind = 1002;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeSecondOfThree(-304008620, new byte[]{}, 348871013))) {
            kind = 1003;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFourthOfFive(-1491653614, 1522905784, 1051813154, new byte[]{}, 139578114))) {
            kind = 1004;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFourthOfFive(-313960014, -1928409891, -1658385238, new byte[]{}, -496224647))) {
            kind = 1005;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfFive(new byte[]{}, -198270580, -200176278, -84335503, -1236337626))) {
            kind = 1006;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfFour(new byte[]{}, -1083171195, 759299247, -238270268))) {
            kind = 1007;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeThirdOfThree(-709190270, 127731523, new byte[]{}))) {
            kind = 1008;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeSecondOfFive(-1037030610, new byte[]{}, -588337890, -1678497721, 998529347))) {
            kind = 1009;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfFive(new byte[]{}, 995789186, -122162689, 1784779139, -1554731222))) {
            kind = 1010;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfThree(new byte[]{}, 1055864124, -581693336))) {
            kind = 1011;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfFive(new byte[]{}, -673173413, 755282944, -911022378, 841780623))) {
            kind = 1012;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFifthOfFive(-1679107481, -345272659, 914404990, -2039897041, new byte[]{}))) {
            kind = 1013;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFourthOfFour(1727265046, -1504224423, 125016139, new byte[]{}))) {
            kind = 1014;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeThirdOfFive(538881568, -528472463, new byte[]{}, 1400626387, 1868862829))) {
            kind = 1015;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeThirdOfFive(-904206905, 611004048, new byte[]{}, 93016648, -1895620382))) {
            kind = 1016;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeSecondOfFour(-1852949932, new byte[]{}, 1057259328, -602652978))) {
            kind = 1017;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeThirdOfThree(949471857, 726746538, new byte[]{}))) {
            kind = 1018;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeSecondOfFive(-461116708, new byte[]{}, -2121017489, 1781302825, -538727599))) {
            kind = 1019;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeSecondOfFour(-533827592, new byte[]{}, 403755931, 914614334))) {
            kind = 1020;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeThirdOfFour(-1016288233, 1449703478, new byte[]{}, 1624196055))) {
            kind = 1021;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfFour(new byte[]{}, 472194977, -560224019, -152417280))) {
            kind = 1022;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfThree(new byte[]{}, -1788313614, -445887720))) {
            kind = 11;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfFive(new byte[]{}, 364307492, 1340240093, 1682108499, 1546751584))) {
            kind = 12;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeFirstOfThree(new byte[]{}, -448418595, -498504539))) {
            kind = 13;
        } else if ((boolean) ioName.getClass()
                .getMethod(StringDecoder.decodeThirdOfFour(1953871336, -1293945582, new byte[]{}, 1250085599), Object.class).invoke(ioName, StringDecoder.decodeThirdOfThree(348328133, -631898993, new byte[]{}))) {
            kind = 14;
        } else {
            kind = -1;
        }
        return kind;
    }

    public String getIoName(){
        return ioName;
    }

    public int getIoType(){
        return ioType;
    }
}
