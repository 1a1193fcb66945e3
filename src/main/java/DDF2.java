import java.applet.Applet;
import java.awt.event.KeyListener;

/**
 * Applet that also serves as its own Runnable and key listener. These fields are fixed tables of
 * images, text and per-character numbers.
 */
public class DDF2 extends Applet implements Runnable, KeyListener {
    /**
     * In all three Tech4 tables entries 0 and 5 are zero, splitting the ten entries into two runs
     * of five that each start at the origin. The left offsets never exceed zero and the right
     * offsets are never below zero.
     */
    final int Pos_W_Tech4_Efect_X_Way_L[] = {
        0,
        -7,
        -12,
        -15,
        -18,
        0,
        -3,
        -6,
        -11,
        -18
    };

    final int Pos_W_Tech4_Efect_X_Way_R[] = {
        0,
        13,
        22,
        30,
        38,
        0,
        8,
        16,
        25,
        38
    };

    final int Pos_W_Tech4_Efect_Y_Way[] = {
        0,
        3,
        12,
        27,
        36,
        0,
        15,
        24,
        27,
        33
    };

    /**
     * Five sizes, one per step of a five-entry run above, shrinking by 5 from 30 to 10.
     */
    final int Size_W_Tech4_Efect[] = {
        30,
        25,
        20,
        15,
        10
    };

    private int LEVEL = 1;

    /**
     * Rows differ in length (21, 19, 19 and 18 entries), so an index into a row must be bounded by
     * that row's own length, not by the first row's.
     */
    private final int IMG_NUM[][] = {
        {
            7, 6, 6, 2, 1,
            1, 2, 3, 1, 2,
            3, 6, 7, 9, 2,
            6, 3, 4, 3, 4,
            2
        }, {
            8, 8, 8, 2, 1,
            1, 2, 3, 1, 2,
            4, 7, 8, 5, 2,
            4, 6, 5, 7
        }, {
            6, 10, 4, 2, 1,
            1, 2, 3, 1, 2,
            2, 5, 5, 5, 2,
            10, 6, 7, 6
        }, {
            12, 4, 1, 2, 1,
            1, 2, 3, 1, 2,
            9, 4, 5, 3, 2,
            3, 5, 2
        }
    };

    /**
     * Four entries, the same count as logoname, IMG_NUM rows, AT blocks and TECH rows.
     */
    String Char_Name[] = {
        "\u30c0\u30f3\u30dd", "\u30a6\u30eb\u30b9", "\u30eb\u30a6", "\u30b0\u30eb\u30fc\u30e0"
    };

    /**
     * Text is written as Unicode escapes, so the source compiles to the same strings whatever
     * encoding the compiler assumes.
     */
    String Str_Bit[] = {
        "\u30af\u30ea\u30a2\u304a\u3081\u3067\u3068\u3046\u3002",
        "\u30ef\u30b7\u306e\u540d\u306f\u30d3\u30c3\u30c8\u3001\u81ea\u79f0\u30d3\u30c3\u30c8\u535a\u58eb\u3058\u3083\u3002",
        "\u66f4\u306a\u308b\u6311\u6226\u3092\u5f85\u3063\u3066\u3044\u308b\u305e\u3043",
        "\u30d3\u30c3\u30c8\u535a\u58eb\u3058\u3083\u3002",
        "\u30af\u30ea\u30a2\u304a\u3081\u3067\u3068\u3046\u3002",
        "\u304a\u306c\u3057\u306e\u6d3b\u8e8d\u3001\u62dd\u898b\u3055\u305b\u3066\u3082\u3089\u3063\u305f\u3088",
        "\u304a\u306a\u3058\u307f\u30d3\u30c3\u30c8\u535a\u58eb\u3058\u3083\u3002",
        "\u3053\u308c\u3067\u3001\u304d\u307f\u3082\u30c4\u30ef\u30e2\u30ce\u306e\u4ef2\u9593\u5165\u308a\u3060\u3002",
        "\u3057\u304b\u3057\u3001\u4e0a\u306b\u306f\u4e0a\u304c\u304a\u308b\u3002",
        "\u76ee\u6307\u305b\u30ce\u30fc\u30b3\u30f3\u30c6\u30cb\u30e5\u30fc\u3058\u3083\uff01",
        "\u30b3\u30f3\u30b0\u30e9\u30c1\u30e5\u30ec\u30fc\u30b7\u30e7\u30f3\uff01",
        "\u304a\u898b\u4e8b\uff01\u305f\u307e\u3052\u305f\u3088\u3002",
        "\u3053\u308c\u3067\u30ad\u30df\u3082\u30de\u30b9\u30bf\u30fc\u30ec\u30d9\u30eb\u306e\u4ef2\u9593\u5165\u308a\u3058\u3083",
        "\u3068\u3063\u3066\u304a\u304d\u60c5\u5831\u3092\u6388\u3051\u3066\u3084\u308d\u3046\u3002",
        "\u30ad\u30e3\u30e9\u9078\u629e\u753b\u9762\u3067\u30eb\u30a6\u306b\u30ab\u30fc\u30bd\u30eb\u3092\u5408\u308f\u305b\u3001",
        "K\u30ad\u30fc\u3092\u62bc\u3059\u3068\u30b0\u30eb\u30fc\u30e0\u304c\u9078\u629e\u53ef\u80fd\u306b\u306a\u308b\u305e\u3043",
        "\u305c\u3072\u8a66\u3057\u3066\u307f\u3066\u304f\u308c\uff01",
        "\u305d\u308c\u3067\u306f\u3054\u304d\u3052\u3093\u3088\u3046\uff01",
        "\u3093\u3067\u306f\uff01",
        "\u304a\uff01\u4e00\u672c\u3082\u53d6\u3089\u308c\u306a\u3093\u3060\u304b\u3002",
        "\u3082\u306f\u3084\u30ec\u30d9\u30eb\uff13\u3067\u306f\u7269\u8db3\u308a\u306a\u304b\u308d\u3046\u3002",
        "\u30ec\u30d9\u30eb\u30bb\u30ec\u30af\u30c8\u753b\u9762\u3067K\u30ad\u30fc\u3092\u62bc\u3059\u3068\u826f\u3044\u3002",
        "\u305d\u3053\u306b\u304a\u306c\u3057\u306e\u6c42\u3081\u308b\u3082\u306e\u304c\u3042\u308b\u3084\u3082\u3057\u308c\u3093",
        "\u7121\u7406\u306f\u7981\u7269\u3060\u305e\u3043",
        "\u81ea\u5206\u306e\u5b9f\u529b\u3092\u898b\u6975\u3081\u308b\u306e\u3082\u5927\u5207\u306a\u3053\u3068\u3058\u3083",
        "\u3082\u3046\u304a\u306c\u3057\u306b\u4f1d\u3048\u308b\u3053\u3068\u306f\u4f55\u3082\u306a\u3044",
        "\u3053\u308c\u3067\u30ef\u30b7\u306e\u5f79\u76ee\u3082\u7d42\u308f\u308a\u3058\u3083\u3088\u3002",
        "\u65e9\u3044\u8a71\u3001\u30d5\u30ea\u30fc\u30bf\u30fc\u3058\u3058\u3044\u306b\u306a\u308b\u308f\u3051\u3002",
        "\u4f59\u751f\u306f\u5e74\u91d1\u3067\u697d\u3057\u3080\u3068\u3059\u308b\u304b\u306e\u3046",
        "\u30ef\u30c3\u30db\uff5e\u30a4\uff01",
        "\u30fb\u30fb\u30fb\u30b4\u30db\u30f3\u3001\u305d\u308c\u3058\u3083\u5143\u6c17\u3067\u306a\u3002"
    };
    /**
     * Index 0 is a space, 1 to 26 are 'A' to 'Z' and 27 is '.'. For example, index 3 gives 'C' and
     * index 26 gives 'Z', so a valid index runs from 0 to 27.
     */
    char[] CharAlpha = {
        ' ', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
        'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '.'
    };

    String PlayerName = "";
    /**
     * Java zero-fills these three slots, and CharAlpha[0] is the space.
     */
    int CharTarget[] = new int[3];
    int PosCharTarget = 0;

    /**
     * Row index does not follow the digit in the file name. Row 2 holds efect_3x and row 3 holds
     * efect_2x, and rows 6 to 8 hold efect_6x, 8x and 9x, so names cannot be built from the index.
     * Rows 5 and 9 hold only blank.gif, and rows 4 and 7 end with it.
     */
    String efectname[][] = {
        {
            "efect_00.gif",
            "efect_01.gif",
            "efect_02.gif"
        }, {
            "efect_10.gif",
            "efect_11.gif"
        }, {
            "efect_30.gif",
            "efect_31.gif",
            "efect_32.gif"
        }, {
            "efect_20.gif",
            "efect_21.gif"
        }, {
            "efect_50.gif",
            "efect_51.gif",
            "efect_52.gif",
            "blank.gif"
        }, {
            "blank.gif"
        }, {
            "efect_60.gif",
            "efect_61.gif",
            "efect_62.gif",
            "efect_63.gif"
        }, {
            "efect_80.gif",
            "efect_81.gif",
            "efect_82.gif",
            "blank.gif"
        }, {
            "efect_90.gif",
            "efect_91.gif"
        }, {
            "blank.gif"
        }
    };

    /**
     * One counter per efectname row. Both have 10 entries, so adding an effect row means growing
     * this array too.
     */
    private int ecount[] = new int[10];

    /**
     * Per-character blocks of 10, 8, 8 and 7 rows. Every filled row has 14 entries, but AT[0][6]
     * is empty, so reading any field of that row throws ArrayIndexOutOfBoundsException.
     */
    private int AT[][][] = {
        {
            {
                6, 1, 2, 4, 70,
                65, 1, 4, 8, 8,
                5, 0, 80, 30
            }, {
                7, 1, 3, 5, 80,
                65, 0, 6, 8, 10,
                5, 0, 80, 35
            }, {
                10, 0, 0, 0, 80,
                60, 0, 0, 0, 0,
                0, 0, 0, 0
            }, {
                7, 1, 3, 4, 65,
                80, 1, 4, 8, 10,
                5, 0, 60, 70
            }, {
                12, 3, 10, 5, 90,
                80, 1, 4, 13, 15,
                25, 5, 70, 30
            }, {
                25, 3, 6, 6, 155,
                120, 1, 4, 15, 6,
                15, 30, 70, 30
            }, {

            }, {
                4, 2, 4, 5, 90,
                70, 1, 6, 10, 10,
                10, 0, 80, 30
            }, {
                5, 2, 4, 4, 90,
                70, 1, 6, 6, 10,
                20, 15, 80, 20
            }, {
                8, 1, 3, 4, 90,
                90, 1, 4, 0, 10,
                10, 30, 80, 25
            }
        }, {
            {
                6, 2, 3, 4, 70,
                80, 1, 5, 8, 8,
                5, 0, 70, 30
            }, {
                8, 2, 3, 6, 70,
                65, 0, 5, 8, 10,
                5, 0, 80, 20
            }, {
                10, 0, 0, 0, 80,
                60, 1, 0, 0, 0,
                0, 0, 0, 30
            }, {
                8, 1, 4, 4, 65,
                80, 1, 5, 8, 10,
                5, 0, 60, 70
            }, {
                15, 0, 3, 4, 65,
                100, 1, 5, 0, 0,
                0, 0, 0, 0
            }, {
                15, 0, 3, 2, 75,
                100, 1, 2, 0, 0,
                0, 0, 0, 0
            }, {
                17, 0, 3, 2, 75,
                100, 0, 2, 0, 0,
                0, 0, 70, 80
            }, {
                25, 0, 0, 3, 75,
                100, 1, 3, 0, 0,
                0, 0, 0, 0
            }
        }, {
            {
                5, 1, 2, 4, 70,
                80, 1, 4, 8, 8,
                5, 0, 70, 30
            }, {
                6, 1, 3, 4, 70,
                60, 1, 5, 8, 10,
                10, 0, 70, 30
            }, {
                5, 0, 0, 0, 80,
                60, 1, 0, 0, 0,
                0, 0, 70, 30
            }, {
                6, 1, 3, 4, 75,
                80, 1, 4, 8, 10,
                5, 0, 70, 30
            }, {
                4, 1, 10, 4, 80,
                65, 1, 4, 8, 10,
                5, 0, 80, 30
            }, {
                8, 3, 30, 3, 80,
                80, 1, 4, 8, 8,
                20, 5, 70, 20
            }, {
                0, 1, 0, 3, 500,
                0, 1, 4, 0, 0,
                0, 0, 0, 0
            }, {
                0, 1, 5, 4, 85,
                60, 1, 4, 0, 0,
                15, 10, 0, 0
            }
        }, {
            {
                10, 1, 2, 5, 75,
                70, 1, 4, 10, 10,
                7, 0, 70, 30
            }, {
                8, 1, 2, 5, 80,
                80, 1, 5, 10, 10,
                5, 0, 70, 30
            }, {
                15, 0, 0, 0, 80,
                60, 1, 0, 0, 0,
                25, 10, 70, 0
            }, {
                8, 1, 4, 4, 65,
                80, 1, 5, 10, 10,
                5, 0, 70, 30
            }, {
                0, 1, 0, 3, 250,
                0, 1, 5, 0, 0,
                0, 0, 0, 0
            }, {
                5, 1, 15, 4, 70,
                50, 1, 4, 0, 3,
                10, 10, 70, 30
            }, {
                15, 1, 3, 3, 500,
                100, 0, 2, 0, 0,
                0, 0, 0, 0
            }
        }
    };

    /**
     * Rows have 6, 4, 4 and 3 entries. In row 0, -1 at positions 2 and 4 is the only negative
     * value and stands apart from the other codes.
     */
    private int TECH[][] = {
        {
            837074, 70837074, -1, 708374, -1,
            837075
        }, {
            837075, 708374, 837074, 70837074
        }, {
            837074, 708374, 837075, 70837074
        }, {
            837074, 70837075, 70837070
        }
    };

    String logoname[] = {
        "Logo_D.gif",
        "Logo_O.gif",
        "Logo_L.gif",
        "Logo_G.gif"
    };
    /**
     * Each file list is kept in name order. Inserting a file mid-list shifts the position of every
     * later entry.
     */
    String name_danpo[] = {
        "attack_00.gif",
        "attack_01.gif",
        "attack_02.gif",
        "attack_10.gif",
        "attack_11.gif",
        "attack_12.gif",
        "damaged_00.gif",
        "damaged_01.gif",
        "dash_00.gif",
        "dash_01.gif",
        "dash_02.gif",
        "down_00.gif",
        "down_01.gif",
        "down_02.gif",
        "down_esc_00.gif",
        "down_esc_01.gif",
        "guard_00.gif",
        "jattack_00.gif",
        "jump_00.gif",
        "stand_00.gif",
        "stand_01.gif",
        "stand_02.gif",
        "step_00.gif",
        "tech_0_00.gif",
        "tech_0_01.gif",
        "tech_0_02.gif",
        "tech_0_03.gif",
        "tech_00.gif",
        "tech_01.gif",
        "tech_10.gif",
        "tech_11.gif",
        "tech_12.gif",
        "tech_20.gif",
        "tech_21.gif",
        "tech_22.gif",
        "tech_23.gif",
        "tech_24.gif",
        "tech_25.gif",
        "tech_26.gif",
        "tech_40.gif",
        "tech_41.gif",
        "tech_42.gif",
        "tech_43.gif",
        "tech_44.gif",
        "tech_45.gif",
        "throw_00.gif",
        "throw_01.gif",
        "throw_02.gif",
        "throw_03.gif",
        "throw_04.gif",
        "throw_05.gif",
        "walk_00.gif",
        "walk_01.gif",
        "win_00.gif",
        "win_01.gif",
        "win_02.gif"
    };
    /**
     * The trailing comma after the last name is legal in a Java array initializer and adds no
     * element.
     */
    String name_bear[] = {
        "attack_00.gif",
        "attack_01.gif",
        "attack_02.gif",
        "attack_10.gif",
        "attack_11.gif",
        "attack_12.gif",
        "attack_13.gif",
        "damaged_00.gif",
        "damaged_01.gif",
        "dash_00.gif",
        "dash_01.gif",
        "dash_02.gif",
        "dash_03.gif",
        "down_00.gif",
        "down_01.gif",
        "down_02.gif",
        "down_esc_00.gif",
        "down_esc_01.gif",
        "guard_00.gif",
        "jattack_00.gif",
        "jump_00.gif",
        "stand_00.gif",
        "stand_01.gif",
        "stand_02.gif",
        "step_00.gif",
        "tech_00.gif",
        "tech_01.gif",
        "tech_02.gif",
        "tech_10.gif",
        "tech_11.gif",
        "tech_12.gif",
        "tech_13.gif",
        "tech_14.gif",
        "tech_15.gif",
        "tech_16.gif",
        "tech_20.gif",
        "tech_21.gif",
        "tech_22.gif",
        "tech_23.gif",
        "tech_24.gif",
        "tech_30.gif",
        "tech_31.gif",
        "tech_32.gif",
        "tech_33.gif",
        "tech_34.gif",
        "throw_00.gif",
        "throw_01.gif",
        "throw_02.gif",
        "throw_03.gif",
        "walk_00.gif",
        "walk_01.gif",
        "walk_02.gif",
        "win_00.gif",
        "win_01.gif",
    };
    String name_wolf[] = {
        "attack_00.gif",
        "attack_01.gif",
        "attack_02.gif",
        "attack_10.gif",
        "attack_11.gif",
        "damaged_00.gif",
        "damaged_01.gif",
        "dash_00.gif",
        "dash_01.gif",
        "dash_02.gif",
        "dash_03.gif",
        "down_00.gif",
        "down_01.gif",
        "down_02.gif",
        "down_esc_00.gif",
        "down_esc_01.gif",
        "guard_00.gif",
        "jattack_00.gif",
        "jump_00.gif",
        "stand_00.gif",
        "stand_01.gif",
        "stand_02.gif",
        "stand_03.gif",
        "step_00.gif",
        "tech_00.gif",
        "tech_01.gif",
        "tech_02.gif",
        "tech_03.gif",
        "tech_04.gif",
        "tech_05.gif",
        "tech_10.gif",
        "tech_11.gif",
        "tech_12.gif",
        "tech_13.gif",
        "tech_14.gif",
        "tech_20.gif",
        "tech_21.gif",
        "tech_22.gif",
        "tech_23.gif",
        "throw_00.gif",
        "throw_01.gif",
        "throw_02.gif",
        "throw_03.gif",
        "throw_04.gif",
        "walk_00.gif",
        "walk_01.gif",
        "walk_02.gif",
        "walk_03.gif",
        "walk_04.gif",
        "win_00.gif",
        "win_01.gif",
    };
    String name_gloom[] = {
        "attack_00.gif",
        "attack_01.gif",
        "attack_02.gif",
        "attack_10.gif",
        "attack_11.gif",
        "attack_12.gif",
        "attack_13.gif",
        "damaged_00.gif",
        "damaged_01.gif",
        "dash_00.gif",
        "down_00.gif",
        "down_01.gif",
        "down_02.gif",
        "down_esc_00.gif",
        "down_esc_01.gif",
        "guard_00.gif",
        "jattack_00.gif",
        "jump_00.gif",
        "stand_00.gif",
        "stand_01.gif",
        "stand_02.gif",
        "stand_03.gif",
        "step_00.gif",
        "tech_00.gif",
        "tech_01.gif",
        "tech_02.gif",
        "tech_10.gif",
        "tech_11.gif",
        "tech_12.gif",
        "tech_13.gif",
        "tech_14.gif",
        "tech_20.gif",
        "throw_00.gif",
        "throw_01.gif",
        "throw_02.gif",
        "win_00.gif",
        "win_01.gif",
        "win_02.gif",
        "win_03.gif",
        "win_04.gif",
        "win_05.gif",
        "win_06.gif",
        "win_07.gif",
        "win_08.gif",
    };

    int RANK_LEN = 10;
    String data_all_score = "";
    String data_all_name = "";
    String data_all_char = "";
    /**
     * Field initializers run in declaration order, and Java rejects a forward reference to
     * RANK_LEN from an initializer above it, so it must stay above the three arrays. Changing it
     * later does not resize them. The arrays start filled with null, not with empty strings.
     */
    String data_score[] = new String[RANK_LEN];
    String data_name[] = new String[RANK_LEN];
    String data_char[] = new String[RANK_LEN];
}
