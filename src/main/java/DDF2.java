/*
 * Runs a two-fighter game as an AWT applet that main can also host in a window. init registers
 * every image under one MediaTracker id, and start's thread waits for them, builds the recolored
 * backgrounds and motion tables, then requests a repaint every SP milliseconds. Each paint runs
 * DrawImg, which switches on GameState, draws one frame into gbuff and counts it in strcount. In
 * fights it first calls jstate to run the CPU and each fighter's state. Key events reach
 * per-screen handlers through keyPressed, and ChState performs most state changes. Ranking text is
 * fetched on the title screen, and scores are posted after name entry.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * Applet that also serves as its own Runnable and key listener. These fields are fixed tables of
 * images, text and per-character numbers.
 *
 * Applet running a two-character fighting game. Per-character arrays of length 2 use index P
 * (player) and C (opponent).
 *
 * Applet whose DrawImg paints one frame per call into gbuff. GameState picks the screen and
 * strcount counts frames within it.
 */
public class DDF2 extends Applet implements Runnable, KeyListener {
    /**
     * Horizontal offsets, in pixels from Epos_x, of the ten circles drawn for effect 8. GetEPos2
     * uses this table when the user's REV is 1 and the _R table otherwise. DrawEfect picks one
     * circle per frame with ecount[8]%10.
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

    final int Size_W_Tech4_Efect[] = {
        30,
        25,
        20,
        15,
        10
    };

    //レベル設定値
    // レベル
    // =1-easy 2-normal 3-hard 4-extra
    // ＣＰＵのＬＥＶＥＬ
    private int LEVEL = 1;

    /**
     * Rows differ in length (21, 19, 19 and 18 entries), so an index into a row must be bounded by
     * that row's own length, not by the first row's.
     */
    //通常時のモーションごとの画像枚数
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

    String Char_Name[] = {
        "\u30c0\u30f3\u30dd", "\u30a6\u30eb\u30b9", "\u30eb\u30a6", "\u30b0\u30eb\u30fc\u30e0"
    };

    /**
     * Text is written as Unicode escapes, so the source compiles to the same strings whatever
     * encoding the compiler assumes.
     */
    //ストーリー用文字列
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
    //名前入力用の文字
    // ランキングネーム表示文字
    char[] CharAlpha = {
        ' ', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
        'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '.'
    };

    //名前設定用変数
    String PlayerName = "";
    /**
     * Java zero-fills these three slots, and CharAlpha[0] is the space.
     */
    //名前入力の文字番号
    // 一文字毎の文字テーブル
    int CharTarget[] = new int[3];
    //名前入力のカーソル位置
    // cursor
    int PosCharTarget = 0;

    /**
     * Row index does not follow the digit in the file name. Row 2 holds efect_3x and row 3 holds
     * efect_2x, and rows 6 to 8 hold efect_6x, 8x and 9x, so names cannot be built from the index.
     * Rows 5 and 9 hold only blank.gif, and rows 4 and 7 end with it.
     */
    //エフェクト用
    // エフェクト毎の画像名テーブル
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
    //エフェクト用カウンタ
    private int ecount[] = new int[10];

    /*キャラ・攻撃タイプ別の攻撃データ*/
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
    //各キャラクタの必殺技のコマ数格納テーブル
    // 技コマンドテーブル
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

    //Score Ranking Data
    //ランキング件数
    // ランキングデータを扱う
    int RANK_LEN = 10;
    String data_all_score = "";
    String data_all_name = "";
    String data_all_char = "";
    String data_score[] = new String[RANK_LEN];
    String data_name[] = new String[RANK_LEN];
    String data_char[] = new String[RANK_LEN];

    public static void main(String[] args) {
        JFrame frame = new JFrame("DDF 2nd");
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent eWinEvent) {
                System.exit(0);
            }
        });
        DDF2 game = new DDF2();
        frame.add("Center",game);
        frame.getContentPane().setPreferredSize(new Dimension(356, 250));
        frame.pack();
        frame.setVisible(true);
        game.init();
        game.start();
    }

    /* Member Declaration */

	MediaTracker mt;
	Graphics gbuff;
	Image imgbuff;       //裏画面用
	// フォント
	//各種Font設定
	Font Font_11 = new Font("Dialog",Font.BOLD,11),
		Font_12 = new Font("Dialog",Font.BOLD,12),
		Font_13 = new Font("Dialog",Font.BOLD,13),
		Font_15 = new Font("Dialog",Font.BOLD,15),
		Font_18 = new Font("Dialog",Font.BOLD,18),
		Font_19 = new Font("Dialog",Font.BOLD,19),
		Font_20 = new Font("Dialog",Font.BOLD,20),
		Font_22 = new Font("Dialog",Font.BOLD,22),
		Font_24 = new Font("Dialog",Font.BOLD,24),
		Font_25 = new Font("Dialog",Font.BOLD,25),
		Font_27 = new Font("Dialog",Font.BOLD,27),
		Font_33 = new Font("Dialog",Font.BOLD,33),
		Font_35 = new Font("Dialog",Font.BOLD,35),
		Font_11_plain = new Font("Dialog",Font.PLAIN,11),
        Font_13_plain = new Font("Dialog",Font.PLAIN,13);

	Thread th = null;

	//ゲージの色
	// 表示色
	// ゲージ色用
	Color GaugeColor_P,GaugeColor_C,LifeColor 
			= new Color(250,170, 30),Life_cColor 
			= new Color(200, 50, 50),
			GaugeColor_Gen = new Color(180,30,0),GaugeColor_Max = new Color(160,20,0),
			ComboColor1 = new Color(0,55,155),ComboColor2 = new Color(200,220,250),
			TimeColor = new Color(50,160,220),
			ScoreColor1 = new Color(230, 70, 0),ScoreColor2 = new Color(0,0,0);

	//画像格納領域
	// 各種イメージ
	//キャラの本体画像
	Image[][][] img;
	// Char_Big: キャラの立ち絵
	Image[] Char_Big,logo,strimg;
	// bgimg: ステージ背景
	// Logo_Ranking: Rankingのキャラロゴ
	// efect: Effect画像
	Image title,bgimg[],bgimg2,LifeTable,GaugeTable1,GaugeTable2,
	CharSelect,Logo_Ranking[],Victory,TimeTable,efect[][]; // ...Image

	private int StrPosX_Clear1,StrPosX_Clear2,StrPosX_Continue,
		StrPosX_ComLevel,StrPosX_PushJ,StrPosX_GameOver,StrPosX_RankIn,
		StrPosX_Ranking;
	//演出関係
	// FOCUS_P: フォーカス（自機にあってるか敵にあってるか）
	//各種フラグ判定
	// STOP: POW演出中の停止に利用
	//POW直後のFlash演出に利用
	// エフェクト停止中の判定
	// FOCUS_P: 注目
	// フィールドの宣言
	// PUSH: 壁際押し出し用
	private boolean STOP,FLASH,PUSH,FOCUS_P,TIMER;

	//補間媒介変数ベクトル
	// ジャンプ用t変数
	private float[] t_j = {0,0};   /* 時間変数 */
	// Character Selectで利用
	//メニュープレイヤー時選択キャラクタ
	private int target = 0;
	//移動を許可するか
	// フラグ
	//敵番号ロック
	private int[] LOCK = {1,1};
	//各キャラの点滅状態（被ダメージ時）
	//エフェクト処理用配列
	//エフェクト
	private int[] EFECT = new int[2];
	/* Game Main */
	//ゲームの状態
	//ゲームステート
	// ゲーム状態移行時のフラグ管理
	// =0:START =1=SELECT LEVEL
	// =3=SELECT CHARACTER =4=PRESS CONTINUE KEY
	// =5=NOW PLAY =6=DISPLAY ENEMY =8=BIT DISPLAY
	// =9=DISPLAY SCORE =10=INPUT YOUR NAME =11=DISPLAY RANKING
	private int GameState;
	//ループごとの待機時間（ms）
	/**
	 * Each screen assigns its own speed, usually on its first frame: 100 in fights, 50 or 70 on
	 * most other screens.
	 */
	//ゲームスピード
	private int SP = 100;  //初期値
	//勝敗
	private int[] Win = new int[2];
	//得点
	//スコア
	// スコア値
	private int[] score = new int[2];
	// Rest_Life: 残りライフ率（最終結果用）
	// Rest_Time: 残り時間（最終結果用）
	// Perfect: パーフェクト
	//ステージスコア
	private int Rest_Life,Rest_Time,Perfect,Full_Victory;
	// 現在のStage
	private int Stage = 0;
	// 現在のファイトステート
	/*ゲーム関連の変数*/
	private int FightState;
	private final int Fight_Start = 1,Fight_Play = 2,
			Fight_End = 3,Fight_Timeup = 4,Fight_Next = 5,
			Fight_NextStage = 6;
	private boolean Level_Selected = false,
			Continue_Selected = false;
	// Bit_count: Story画面用
	// strcount: 画面ごとのフレームカウンタ
	//ビットデット時
	// 画面表示用カウンタ
	private int Level_Selected_count = 0,
		//画像の点滅/Bit移動処理のカウンタ
		Bit_count = 0,Continue,Continue_Key = 0,strcount = 0;
	/**
	 * P and C index every two-element per-character array.
	 */
	// P: 前の人(自機)
	// C: 後ろの人(相手)
	//プレイヤーと敵の番号
	//プレイヤー,CPUの添字
	private int P = 0,C = 1;  //味方(P) 敵(C)
	private final int MAX_GAUGE = 70; //必殺技ゲージ最大値
	private final int DEF_BGY = -10;  //背景 基準位置
	private final int NUM = 4;  //画像描画数

	// BGX: 背景画像のX座標
	// BGY: 背景画像のY座標
	// XM: 背景画像（スクロールイメージ）の最大値（X値）
	/* BGY: 背景用*/
	private int BGX,BGY,XM,YM; /* 画面(X/Y) */
	// ACT_AREA_L: 行動禁止エリア（初期値）
	// ACT_AREA_H: 行動禁止エリア（更新後）
	/* ACT_AREA_L: 舞台左の境界線*/
	/* ACT_AREA_H: 舞台右の境界線*/
	private int ACT_AREA_L,ACT_AREA_H; /* 動ける範囲(X/Y) */
	// DIST_X: 2機の相対位置
	// DIST_MIN: 最短距離
	/*相手との距離*/
	/* DIST_MIN: 自分から相手の距離（最小）*/
	//プレイヤーCPU間の距離、距離の最小値
	private int DIST_X,DIST_Y,DIST_MIN;  /* 2キャラ間の距離 */
	// 押下キー
	private int keycode;
	/* Player Setting */
	// CHAR: キャラクタ選択値 0:danpo 1:bear 2:wolf 3:gloom
	/**
	 * Opponent character for each stage, in order. The last entry is filled by Init_Game.
	 */
	//キャラの種類　DANPO=0 OURS=1 LOUP=2 GLOOM=3
	// キャラクタ,キャラ番号
	/*プレイヤーの状態管理変数*/
	/*キャラ・状態・コモン状態*/
	private int[] CHAR = new int[2],enemy = new int[NUM];
	// CHAR_P: Playerのキャラクター
	// CHAR_P: プレイヤーの使用キャラNo.
	// CHAR_C: CPUの使用キャラNo.
	private int CHAR_P = 0,CHAR_C = 0;
	// STATE: 状態
	// C_STATE: 初期状態（攻撃による打撃とかする前の状態）
	// 状態
	// 関連状態
	// 使用できる技の遷移
	private int[] STATE = new int[2],
			C_STATE = new int[2],    // コマンド用STATE
			N_STATE = new int[2];    // 前フレームのSTATE
	//反転
	// リバースフラグ
	private int[] REV = new int[2];
	//攻撃フラグ
	private int[] ATSTOP = new int[2]; //何フレーム待つか
	// life: 生命
	// gauge: ゲージ
	private int[] life = new int[2],  //初期体力とか包含
			life_c = new int[2],
			gauge = new int[2];  //必殺ゲージ
	// time: 残り時間
	// bgsp: 背景移動量
	// timer
	private int time,
			color_t, //残り時間による色変化
			bgsp;
	// thcount: 打撃系モーションのカウント
	// count: ダッシュのカウント
	// atcount: キックのカウント
	// gcount: 特殊攻撃のカウント
	// count: アニメーション用カウンター
	// 各キャラカウンタ
	//N_STATE=予約状態を表す.初期化はしない　REV=画像の反転	ATSTOP=攻撃中の相手の動きを停止するフラグ
	/*thcount÷Think関数 count÷キャラ用 atcount÷攻撃 gcount÷ガード dmcount÷ダメージ*/
	private int[] thcount = new int[2], //受け身用
			stcount = new int[2], //起き直り用, その他各種硬直用
			count = new int[2],   //　補間解除用カウンタ
			atcount = new int[2],       /* 攻撃カウンタ攻撃キャンセル用にも利用 */
			ccount = new int[2],      /* waza条件カウンタ */
			ccount2 = new int[2],
			gcount = new int[2],       /* ガードカウンタ */
			dmcount = new int[2];     /* ダメージカウンタ */
	// XSP: スピード（X方向）
	// YSP: スピード（Y方向）
	/*X移動用速度、Y移動用速度*/
	private int[] XSP = new int[2],YSP = new int[2];// ... Speed (X/Y)
	//歩きスピード
	private int[] WSP = new int[2];
	// DSP: ダッシュスピード
	// BJSP: バックジャンプ
	// JXSP: ジャンプ移動スピード（X方向）
	// JYSP: ジャンプ移動スピード（Y方向）
	private int[] DSP = new int[2],BJSP = new int[2],JXSP = new int[2],JYSP = new int[2];
	// pos_x: 座標（X方向）
	// pos_y: 座標（Y方向）
	// Epos_x: エフェクト描画用の座標
	// 各キャラ座標
	// 各キャラエフェクト座標
	private int[] pos_x = new int[2],pos_y = new int[2],Epos_x = new int[2],
			Epos_y = new int[2];
	//地面（足元）の座標
	private int[] DEF_POS_Y = new int[2];  // 地面の位置

	// CW: 当たりのｘ幅
	// CH: 当たりのY幅
	// キャラ横幅
    private int[] CW = new int[2],CH = new int[2]; //キャラ大きさ
	//各技のコマ数
	// 各キャラパターン数テーブル
	/*パターン分割*/
	private int[][] len;

	private int COM_LEN;  /* コマンド共通len */
	private int[] COMMAND = new int[4]; /* コマンドデータ */
	private int[] COMMAND2 = new int[3];
	private int ALLCOMMAND2;       /* コマンド共通len */
	//表示する配列番号
	// 各キャラ画像NO.
	/*画像番号*/
	private int[] imgn = new int[2];  /* キャラ画像開始座標 */
	/*攻撃のタイプ*/
	private int[] attype = new int[2];
	//コンボカウント値
	private int[] combo = new int[2];
	//ゲージ技の解放条件フラグ
	private int[] B_Tech3_Flag = new int[2];
	private int[] W_Tech3_Flag = new int[2];

	private int[] G_tech1_Flag = new int[2];
	private boolean G_tech3_Flag;
	private int G_tech3_ID = 0;
	//効果フラグ
	private int[] G_tech3_Efect_Flag = new int[5];
	private int[] Pos_G_Tech1_Efect = new int[2];
	private int[] Pos_G_Tech1_Efect_X_Way = new int[2];
	private int[] Pos_G_Tech1_Efect_Count = new int[2];
	private int Pos_G_Tech3_Efect_X_Way = 0;
	private int Pos_G_Tech3_Efect_Count = 0;
	private int[] Pos_G_Tech3_Efect_X = new int[5];
	private int[] Pos_G_Tech3_Efect_Y = new int[5];
	private int[] Pos_W_Tech3_Efect_X = new int[2];
	private int[] Pos_W_Tech3_Efect_Y = new int[2];
	private int[] Pos_W_Tech3_Efect_X_Way = new int[2];
	private int[] Pos_W_Tech3_Efect_Count1 = new int[2];
	private float[] Pos_W_Tech3_Efect_Count2 = {0,0};
	//テカ専用
	private int[] Pos_W_Tech4_Efect_X = new int[10];
	private int[] Pos_W_Tech4_Efect_Y = new int[10];

	// CPUの行動レベル
	private int Level_Attack_1,Level_Attack_2,Level_Jattack,Level_Walk,
		Level_Dash,Level_Jump,Level_Stand,Level_Step,Level_Throw,
		Level_tech_1,Level_tech_2,Level_tech_3,Level_tech_max,Level_Guard,
		Level_connect_Attack_2,Level_connect_tech_1,Level_connect_tech_2,
		Level_connect_tech_3,Level_connect_tech_max,Level_Danpo_2attack,
		Level_Danpo_tech_max_air,Level_Ours_tech_head_connect,
		Level_Ours_tech_head_esc,Level_Gloom_tech_air_connect;

	Image[] danpo,bear,wolf,gloom;

    /*^^^^^^^^ 初期設定関連Method ^^^^^^^^*/
	@Override
	public void init() {
		//ハードウェアからのイメージを作成する際に使用されるメディアアクセスを担うクラス
		mt = new MediaTracker(this);
		//画面の横幅を356 縦幅を250に設定
		XM = 356;
		YM = 250;
		//表示バッファを画像サイズを指定して画像を生成
		imgbuff = createImage(XM,YM);
		//表示バッファに対応したグラフィックオブジェクトを取得
		gbuff = imgbuff.getGraphics();
		setBackground(Color.black);
		//フォント関連の情報をグローバル変数にセット
		Get_FontWidth();
        //画像のセット
        danpo = new Image[name_danpo.length];
        bear = new Image[name_bear.length];
        wolf = new Image[name_wolf.length];
        gloom = new Image[name_gloom.length];
        //画像情報を取得 一度に全ての画像を読み込む
		Get_IMG();
		Get_CharIMG();
	}

	public void Get_FontWidth() {
		/* StringのWidth決定用 */
		gbuff.setFont(Font_27);
		FontMetrics fm1 = gbuff.getFontMetrics();
		StrPosX_Clear1 = XM / 2 - fm1.stringWidth("Congratulations!")/2;
		gbuff.setFont(Font_15);
		FontMetrics fm2 = gbuff.getFontMetrics();
		StrPosX_Clear2 = XM / 2 - fm2.stringWidth("ALL STAGE CLEAR")/2;
		gbuff.setFont(Font_20);
		FontMetrics fm3 = gbuff.getFontMetrics();
		StrPosX_Continue = XM / 2 - fm3.stringWidth("コンテニューしますか？")/2;
		StrPosX_ComLevel = XM / 2 - fm3.stringWidth("レベルセレクト")/2;
		gbuff.setFont(Font_15);
		FontMetrics fm4 = gbuff.getFontMetrics();
		StrPosX_PushJ = XM / 2 - fm4.stringWidth("Press [J]")/2;
		gbuff.setFont(Font_20);
		FontMetrics fm5 = gbuff.getFontMetrics();
		StrPosX_GameOver = XM / 2 - fm5.stringWidth("GAME OVER")/2;
		gbuff.setFont(Font_27);
		FontMetrics fm6 = gbuff.getFontMetrics();
		StrPosX_RankIn = XM / 2 - fm6.stringWidth("R A N K  I N !")/2;
		gbuff.setFont(Font_25);
		FontMetrics fm7 = gbuff.getFontMetrics();
		StrPosX_Ranking = XM / 2 - fm7.stringWidth("Score Ranking")/2;
	}

	/** 設定したIMGのファイルパスにあるgif、pngファイルをMediaTrackerで取得 */
	public void Get_CharIMG() {

        for (int i = 0; i < name_danpo.length; i++) {
            danpo[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/danpo/" + name_danpo[i]));
            mt.addImage(danpo[i], 0);
        }
        for (int i = 0; i < name_bear.length; i++) {
            bear[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/ours/" + name_bear[i]));
            mt.addImage(bear[i], 0);
        }
        for (int i = 0; i < name_wolf.length; i++) {
            wolf[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/loup/" + name_wolf[i]));
            mt.addImage(wolf[i], 0);
        }
        for (int i = 0; i < name_gloom.length; i++) {
            gloom[i] = Toolkit.getDefaultToolkit().getImage(
                    getClass().getResource("img/players/gloom/" + name_gloom[i]));
            mt.addImage(gloom[i], 0);
        }
	}

	/** 設定したIMGのファイルパスにあるgif、pngファイルをMediaTrackerで取得 */
	public void Get_IMG() {
		/* キャラクター大画像DECLARATION */
		Char_Big = new Image[5];
		Char_Big[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_D.gif"));
		mt.addImage(Char_Big[0], 0);
		Char_Big[1] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_O.gif"));
		mt.addImage(Char_Big[1], 0);
		Char_Big[2] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_L.gif"));
		mt.addImage(Char_Big[2], 0);
		Char_Big[3] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_G.gif"));
		mt.addImage(Char_Big[3], 0);
		Char_Big[4] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Char_Bit.gif"));
		mt.addImage(Char_Big[4], 0);
		/* logo */
		logo = new Image[4];
		for (int i = 0; i < logoname.length; i++) {
			logo[i] = Toolkit.getDefaultToolkit().getImage(
					getClass().getResource("img/parts/" + logoname[i]));
            mt.addImage(logo[i], 0);
		}
		/* EfectLOAD */

		efect = new Image[efectname.length][4];
		for (int i = 0; i < efectname.length; i++) {
			for (int j = 0; j < efectname[i].length; j++) {
				efect[i][j] = Toolkit.getDefaultToolkit().getImage(
						getClass().getResource("img/efect/" + efectname[i][j]));
				mt.addImage(efect[i][j], 0);
			}
		}
		/* 文字列画像 */
		strimg = new Image[15];
		strimg[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_Round.gif"));
		mt.addImage(strimg[0], 0);
		strimg[1] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_1.gif"));
		mt.addImage(strimg[1], 0);
		strimg[2] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_2.gif"));
		mt.addImage(strimg[2], 0);
		strimg[3] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_3.gif"));
		mt.addImage(strimg[3], 0);
		strimg[4] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_go.gif"));
		mt.addImage(strimg[4], 0);
		strimg[5] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_K.gif"));
		mt.addImage(strimg[5], 0);
		strimg[6] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_O.gif"));
		mt.addImage(strimg[6], 0);
		strimg[7] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_Win.gif"));
		mt.addImage(strimg[7], 0);
		strimg[8] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_Lose.gif"));
		mt.addImage(strimg[8], 0);
		strimg[9] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Str_TimeUp.gif"));
		mt.addImage(strimg[9], 0);
		/* 背景画像 */
		bgimg = new Image[4];
		bgimg[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Background.gif"));
		mt.addImage(bgimg[0], 0);
		bgimg2 = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Background2.gif"));
		mt.addImage(bgimg2, 0);
		title = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Title.gif"));
		mt.addImage(title, 0);
		LifeTable = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/LifeTable.gif"));
		mt.addImage(LifeTable, 0);
		GaugeTable1 = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/GaugeTable_1.gif"));
		mt.addImage(GaugeTable1, 0);
		GaugeTable2 = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/GaugeTable_2.gif"));
		mt.addImage(GaugeTable2, 0);
		TimeTable = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/TimeTable.gif"));
		mt.addImage(TimeTable, 0);
		Victory = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Victory.gif"));
		mt.addImage(Victory, 0);
		CharSelect = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/CharSelect.gif"));
		mt.addImage(CharSelect, 0);
		Logo_Ranking = new Image[4];
		Logo_Ranking[0] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_D.gif"));
		mt.addImage(Logo_Ranking[0], 0);
		Logo_Ranking[1] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_O.gif"));
		mt.addImage(Logo_Ranking[1], 0);
		Logo_Ranking[2] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_L.gif"));
		mt.addImage(Logo_Ranking[2], 0);
		Logo_Ranking[3] = Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("img/parts/Logo_Ranking_G.gif"));
		mt.addImage(Logo_Ranking[3], 0);

	}

	public void Generate_BG_IMG() {
		int color_1[][] = new int[][] {
				new int[] { 251, 247, 225 },
				new int[] { 254, 248, 233 },
				new int[] { 125, 152, 206 } };

		int color_2[][] = new int[][] {
				new int[] { 75, 175, 250 },
				new int[] { 247, 201, 151 },
				new int[] { 20, 35, 139 } };

		int color_3[][] = new int[][] {
				new int[] { 102, 189, 236 },
				new int[] { 244, 164, 91 },
				new int[] { 38, 19, 106 } };

		int color_4[][] = new int[][] {
				new int[] { 251, 222, 145 },
				new int[] { 233, 112, 31 },
				new int[] { 198, 253, 253 } };

		int color_5[][] = new int[][] {
				new int[] { 240, 236, 223 },
				new int[] { 254, 236, 209 },
				new int[] { 106, 116, 186 } };

		int color_6[][] = new int[][] {
				new int[] { 176, 196, 189 },
				new int[] { 173, 186, 152 },
				new int[] { 88, 118, 108 } };

		int color_7[][] = new int[][] {
				new int[] { 165, 182, 165 },
				new int[] { 159, 166, 123 },
				new int[] { 75, 95, 75 } };

		int color_8[][] = new int[][] {
				new int[] { 146, 180, 153 },
				new int[] { 146, 159, 113 },
				new int[] { 61, 84, 67 } };

		int color_9[][] = new int[][] {
				new int[] { 174, 182, 193 },
				new int[] { 196, 200, 172 },
				new int[] { 66, 74, 94 } };

		for (int i = 1; i < 4; i++) {
			PixelGrabber pg = new PixelGrabber(bgimg[0], 0, 0, -1, -1, true);
			try {
				pg.grabPixels();
			} catch (InterruptedException e) {
			}
			int j = i - 1;
			// 画像をピクセルごとに配列に書き込み
			int r, g, b;
			int[] px = (int[]) pg.getPixels();
			for (int count = 0; count < px.length; count++) {
				r = (px[count] & 0x00ff0000) >> 16;// 赤のRGB値
				g = (px[count] & 0x0000ff00) >> 8;// 緑のRGB値
				b = px[count] & 0x000000ff;// 青のRGB値
				if (r == 255 && g == 255 && b == 255) {
					r = color_1[j][0];
					g = color_1[j][1];
					b = color_1[j][2];
				} else if (r == 146 && g == 181 && b == 252) {
					r = color_2[j][0];
					g = color_2[j][1];
					b = color_2[j][2];
				} else if (r == 128 && g == 166 && b == 247) {
					r = color_3[j][0];
					g = color_3[j][1];
					b = color_3[j][2];
				} else if (r == 252 && g == 240 && b == 184) {
					r = color_4[j][0];
					g = color_4[j][1];
					b = color_4[j][2];
				} else if (r == 227 && g == 242 && b == 242) {
					r = color_5[j][0];
					g = color_5[j][1];
					b = color_5[j][2];
				} else if (r == 156 && g == 182 && b == 171) {
					r = color_6[j][0];
					g = color_6[j][1];
					b = color_6[j][2];
				} else if (r == 134 && g == 158 && b == 133) {
					r = color_7[j][0];
					g = color_7[j][1];
					b = color_7[j][2];
				} else if (r == 118 && g == 154 && b == 121) {
					r = color_8[j][0];
					g = color_8[j][1];
					b = color_8[j][2];
				} else if (r == 174 && g == 182 && b == 193) {
					r = color_9[j][0];
					g = color_9[j][1];
					b = color_9[j][2];
				}

				px[count] = ((0xff<<24) | (r << 16) | (g << 8) | b);

			}
			bgimg[i] = createImage(new MemoryImageSource(pg
					.getWidth(), pg.getHeight(), px, 0, pg.getWidth()));
		}
	}

	/**
	 * 画像配列（各キャラ、モーション、コマ）の作成関数.
	 */
	public void Generate_Image(){

		img =new Image[4][21][12];

		img[0][0][0] =danpo[19];	//JA1
		img[0][0][1] =danpo[19];
		img[0][0][2] =danpo[20];
		img[0][0][3] =danpo[20];
		img[0][0][4] =danpo[21];
		img[0][0][5] =danpo[21];
		img[0][0][6] =danpo[21];

		img[0][1][0] =danpo[21];	//JA2
		img[0][1][1] =danpo[21];
		img[0][1][2] =danpo[51];
		img[0][1][3] =danpo[51];
		img[0][1][4] =danpo[52];
		img[0][1][5] =danpo[52];

		img[0][2][0] =danpo[8];	//JA3
		img[0][2][1] =danpo[8];
		img[0][2][2] =danpo[9];
		img[0][2][3] =danpo[9];
		img[0][2][4] =danpo[10];
		img[0][2][5] =danpo[10];

		img[0][3][0] =danpo[18];
		img[0][3][1] =danpo[20];

		//ジャンプ動作（JAは攻撃）
		img[0][4][0] =danpo[22];	

		//しゃがみ動作（CA、戦闘開始時も同じ）
		img[0][5][0] =danpo[16];	

		//歩き動作（CA2）
		img[0][6][0] =danpo[6];	
		img[0][6][1] =danpo[7];	

		//Dash（CA3）
		img[0][7][0] =danpo[11];	
		img[0][7][1] =danpo[12];
		img[0][7][2] =danpo[13];

		//Dash Back
		img[0][8][0] =danpo[12];

		//ジャンプ中
		img[0][9][0] =danpo[14];	//両足
		img[0][9][1] =danpo[15];	//片足

		img[0][10][0] =danpo[53];	//よろけ
		img[0][10][1] =danpo[54];
		img[0][10][2] =danpo[55];

		//sa
		img[0][11][0] =danpo[0];	//sa1
		img[0][11][1] =danpo[2];
		img[0][11][2] =danpo[2];
		img[0][11][3] =danpo[1];
		img[0][11][4] =danpo[0];
		img[0][11][5] =danpo[19];

		img[0][12][0] =danpo[3];
		img[0][12][1] =danpo[4];
		img[0][12][2] =danpo[5];
		img[0][12][3] =danpo[5];
		img[0][12][4] =danpo[4];
		img[0][12][5] =danpo[3];
		img[0][12][6] =danpo[19];

		img[0][13][0] =danpo[2];
		img[0][13][1] =danpo[45];
		img[0][13][2] =danpo[46];
		img[0][13][3] =danpo[47];
		img[0][13][4] =danpo[48];
		img[0][13][5] =danpo[49];
		img[0][13][6] =danpo[1];
		img[0][13][7] =danpo[0];
		img[0][13][8] =danpo[19];

		img[0][14][0] =danpo[17];
		img[0][14][1] =danpo[18];

		img[0][15][0] =danpo[39];
		img[0][15][1] =danpo[40];
		img[0][15][2] =danpo[41];
		img[0][15][3] =danpo[42];
		img[0][15][4] =danpo[43];
		img[0][15][5] =danpo[44];

		img[0][16][0] =danpo[29];
		img[0][16][1] =danpo[30];
		img[0][16][2] =danpo[31];

		img[0][17][0] =danpo[23];
		img[0][17][1] =danpo[24];
		img[0][17][2] =danpo[25];
		img[0][17][3] =danpo[26];

		img[0][18][0] =danpo[32];
		img[0][18][1] =danpo[33];
		img[0][18][2] =danpo[34];

		img[0][19][0] =danpo[35];
		img[0][19][1] =danpo[36];
		img[0][19][2] =danpo[37];
		img[0][19][3] =danpo[38];

		img[0][20][0] =danpo[27];
		img[0][20][1] =danpo[28];

		//-------------------------------bear--------------------------------
		img[1][0][0] =bear[21];	//JA1
		img[1][0][1] =bear[21];
		img[1][0][2] =bear[22];
		img[1][0][3] =bear[22];
		img[1][0][4] =bear[23];
		img[1][0][5] =bear[23];
		img[1][0][6] =bear[22];
		img[1][0][7] =bear[22];

		img[1][1][0] =bear[49];	//JA2
		img[1][1][1] =bear[49];
		img[1][1][2] =bear[50];
		img[1][1][3] =bear[50];
		img[1][1][4] =bear[51];
		img[1][1][5] =bear[51];
		img[1][1][6] =bear[50];
		img[1][1][7] =bear[50];

		img[1][2][0] =bear[9];	//JA3
		img[1][2][1] =bear[9];
		img[1][2][2] =bear[10];
		img[1][2][3] =bear[10];
		img[1][2][4] =bear[11];
		img[1][2][5] =bear[11];
		img[1][2][6] =bear[12];
		img[1][2][7] =bear[12];

		img[1][3][0] =bear[20];
		img[1][3][1] =bear[22];

		//ジャンプ動作（JAは攻撃）
		img[1][4][0] =bear[24];	
		//しゃがみ動作（CA）
		img[1][5][0] =bear[18];

		//歩き動作（CA2）
		img[1][6][0] =bear[7];	
		img[1][6][1] =bear[8];

		//Dash（CA3）
		img[1][7][0] =bear[13];	
		img[1][7][1] =bear[14];
		img[1][7][2] =bear[15];

		//Dash Back
		img[1][8][0] =bear[14];

		//ジャンプ中
		img[1][9][0] =bear[16];	//両足
		img[1][9][1] =bear[17];	//片足

		img[1][10][0] =bear[52];	//よろけ
		img[1][10][1] =bear[34];
		img[1][10][2] =bear[53];
		img[1][10][3] =bear[34];

		img[1][11][0] =bear[0];	//sa1
		img[1][11][1] =bear[0];
		img[1][11][2] =bear[1];
		img[1][11][3] =bear[2];
		img[1][11][4] =bear[2];
		img[1][11][5] =bear[1];
		img[1][11][6] =bear[21];

		img[1][12][0] =bear[3];
		img[1][12][1] =bear[4];
		img[1][12][2] =bear[6];
		img[1][12][3] =bear[6];
		img[1][12][4] =bear[5];
		img[1][12][5] =bear[4];
		img[1][12][6] =bear[3];
		img[1][12][7] =bear[21];

		img[1][13][0] =bear[45];
		img[1][13][1] =bear[46];
		img[1][13][2] =bear[47];
		img[1][13][3] =bear[48];
		img[1][13][4] =bear[21];

		img[1][14][0] =bear[19];
		img[1][14][1] =bear[20];

		img[1][15][0] =bear[25];
		img[1][15][1] =bear[26];
		img[1][15][2] =bear[26];
		img[1][15][3] =bear[27];

		img[1][16][0] =bear[35];
		img[1][16][1] =bear[36];
		img[1][16][2] =bear[37];
		img[1][16][3] =bear[38];
		img[1][16][4] =bear[39];
		img[1][16][5] =bear[21];

		img[1][17][0] =bear[40];
		img[1][17][1] =bear[41];
		img[1][17][2] =bear[42];
		img[1][17][3] =bear[43];
		img[1][17][4] =bear[44];

		img[1][18][0] =bear[28];
		img[1][18][1] =bear[29];
		img[1][18][2] =bear[30];
		img[1][18][3] =bear[31];
		img[1][18][4] =bear[32];
		img[1][18][5] =bear[33];
		img[1][18][6] =bear[34];

		//-------------------------------wolf----------------------------------
		img[2][0][0] =wolf[19];	//JA1
		img[2][0][1] =wolf[20];
		img[2][0][2] =wolf[21];
		img[2][0][3] =wolf[22];
		img[2][0][4] =wolf[21];
		img[2][0][5] =wolf[20];

		img[2][1][0] =wolf[44];	//JA2
		img[2][1][1] =wolf[44];
		img[2][1][2] =wolf[45];
		img[2][1][3] =wolf[45];
		img[2][1][4] =wolf[46];
		img[2][1][5] =wolf[46];
		img[2][1][6] =wolf[47];
		img[2][1][7] =wolf[47];
		img[2][1][8] =wolf[48];
		img[2][1][9] =wolf[48];

		img[2][2][0] =wolf[7];	//JA3
		img[2][2][1] =wolf[8];
		img[2][2][2] =wolf[9];
		img[2][2][3] =wolf[10];

		img[2][3][0] =wolf[18];
		img[2][3][1] =wolf[20];

		//ジャンプ動作（JAは攻撃）
		img[2][4][0] =wolf[23];	

		//しゃがみ動作（CA）
		img[2][5][0] =wolf[16];	

		//歩き動作（CA2）
		img[2][6][0] =wolf[5];	
		img[2][6][1] =wolf[6];	

		//Dash（CA3）
		img[2][7][0] =wolf[11];	
		img[2][7][1] =wolf[12];
		img[2][7][2] =wolf[13];

		//Dash Back
		img[2][8][0] =wolf[12];

		//ジャンプ中
		img[2][9][0] =wolf[14];	//両足
		img[2][9][1] =wolf[15];	//片足

		img[2][10][0] =wolf[49];	//よろけ
		img[2][10][1] =wolf[50];

		//sa
		img[2][11][0] =wolf[0];	//sa1
		img[2][11][1] =wolf[0];
		img[2][11][2] =wolf[0];
		img[2][11][3] =wolf[1];
		img[2][11][4] =wolf[2];

		img[2][12][0] =wolf[3];
		img[2][12][1] =wolf[4];
		img[2][12][2] =wolf[4];
		img[2][12][3] =wolf[3];
		img[2][12][4] =wolf[19];

		img[2][13][0] =wolf[39];
		img[2][13][1] =wolf[40];
		img[2][13][2] =wolf[41];
		img[2][13][3] =wolf[42];
		img[2][13][4] =wolf[43];

		img[2][14][0] =wolf[17];
		img[2][14][1] =wolf[18];

		img[2][15][0] =wolf[24];
		img[2][15][1] =wolf[25];
		img[2][15][2] =wolf[19];
		img[2][15][3] =wolf[0];
		img[2][15][4] =wolf[1];
		img[2][15][5] =wolf[3];
		img[2][15][6] =wolf[26];
		img[2][15][7] =wolf[27];
		img[2][15][8] =wolf[28];
		img[2][15][9] =wolf[29];

		img[2][16][0] =wolf[10];
		img[2][16][1] =wolf[30];
		img[2][16][2] =wolf[31];
		img[2][16][3] =wolf[32];
		img[2][16][4] =wolf[33];
		img[2][16][5] =wolf[34];

		img[2][17][0] =wolf[24];
		img[2][17][1] =wolf[43];
		img[2][17][2] =wolf[26];
		img[2][17][3] =wolf[42];
		img[2][17][4] =wolf[41];
		img[2][17][5] =wolf[28];
		img[2][17][6] =wolf[29];

		img[2][18][0] =wolf[35];
		img[2][18][1] =wolf[24];
		img[2][18][2] =wolf[36];
		img[2][18][3] =wolf[37];
		img[2][18][4] =wolf[38];
		img[2][18][5] =wolf[25];

		//----------------------------gloom------------------------
		img[3][0][0] =gloom[18];	//JA1
		img[3][0][1] =gloom[18];
		img[3][0][2] =gloom[19];
		img[3][0][3] =gloom[19];
		img[3][0][4] =gloom[20];
		img[3][0][5] =gloom[20];
		img[3][0][6] =gloom[21];
		img[3][0][7] =gloom[21];
		img[3][0][8] =gloom[20];
		img[3][0][9] =gloom[20];
		img[3][0][10] =gloom[19];
		img[3][0][11] =gloom[19];

		img[3][1][0] =gloom[18];	//JA2
		img[3][1][1] =gloom[19];
		img[3][1][2] =gloom[20];
		img[3][1][3] =gloom[21];

		img[3][2][0] =gloom[9];	//JA3

		img[3][3][0] =gloom[17];
		img[3][3][1] =gloom[19];

		//ジャンプ動作（JAは攻撃）
		img[3][4][0] =gloom[22];	

		//しゃがみ動作（CA）
		img[3][5][0] =gloom[15];	

		//歩き動作（CA2）
		img[3][6][0] =gloom[7];	
		img[3][6][1] =gloom[8];	

		//Dash（CA3）
		img[3][7][0] =gloom[10];	
		img[3][7][1] =gloom[11];
		img[3][7][2] =gloom[12];

		//Dash Back
		img[3][8][0] =gloom[11];

		//ジャンプ中
		img[3][9][0] =gloom[13];	//両足
		img[3][9][1] =gloom[14];	//片足

		img[3][10][0] =gloom[35];	//よろけ
		img[3][10][1] =gloom[36];
		img[3][10][2] =gloom[37];
		img[3][10][3] =gloom[38];
		img[3][10][4] =gloom[39];
		img[3][10][5] =gloom[40];
		img[3][10][6] =gloom[41];
		img[3][10][7] =gloom[42];
		img[3][10][8] =gloom[43];

		img[3][11][0] =gloom[0];	//sa1
		img[3][11][1] =gloom[0];
		img[3][11][2] =gloom[1];
		img[3][11][3] =gloom[2];

		img[3][12][0] =gloom[3];
		img[3][12][1] =gloom[4];
		img[3][12][2] =gloom[5];
		img[3][12][3] =gloom[6];
		img[3][12][4] =gloom[19];

		img[3][13][0] =gloom[32];
		img[3][13][1] =gloom[33];
		img[3][13][2] =gloom[34];

		img[3][14][0] =gloom[16];
		img[3][14][1] =gloom[17];

		img[3][15][0] =gloom[23];
		img[3][15][1] =gloom[24];
		img[3][15][2] =gloom[25];

		img[3][16][0] =gloom[26];
		img[3][16][1] =gloom[27];
		img[3][16][2] =gloom[28];
		img[3][16][3] =gloom[29];
		img[3][16][4] =gloom[30];

		img[3][17][0] =gloom[31];
		img[3][17][1] =gloom[31];

	}

	/**
	 * ゲーム内部データ初期化関数.
	 */
	public void Init_Game(){
		int rand;

		rand=(int)(6*Math.random());

		switch(rand){
		case 0:
			enemy[0]=0;
			enemy[1]=1;	
			enemy[2]=2;
			break;
		case 1:
			enemy[0]=0;
			enemy[1]=2;	
			enemy[2]=1;
			break;
		case 2:
			enemy[0]=1;
			enemy[1]=0;	
			enemy[2]=2;
			break;
		case 3:
			enemy[0]=1;
			enemy[1]=2;	
			enemy[2]=0;
			break;
		case 4:
			enemy[0]=2;
			enemy[1]=0;	
			enemy[2]=1;
			break;
		case 5:
			enemy[0]=2;
			enemy[1]=1;	
			enemy[2]=0;
			break;
		}

		enemy[3]=3;

		Continue=0;
		target=0;
		LEVEL=1;
		Stage=1;
		Full_Victory=5000;
		score[1]=score[0]=0;
		PlayerName="";

	}

	/**
	 * ステージを初期化する関数.
	 */
	public void Init_Stage(){

		CHAR[C]=enemy[Stage-1]; 
		gauge[P]=gauge[C]=0;
		Rest_Life=Rest_Time=0;
		Perfect=0;
		GaugeColor_P=GaugeColor_C=GaugeColor_Gen;
		Win[P]=Win[C]=0;
		CHAR_P=CHAR[P];
		CHAR_C=CHAR[C];

		Def_Cpu_Strength();	

		COM_LEN=TECH[CHAR_P].length-1;

		len=new int[2][25];

		for(int k=0; k<IMG_NUM[CHAR_P].length; k++) len[P][k]=IMG_NUM[CHAR_P][k];
		for(int k=0; k<IMG_NUM[CHAR_C].length; k++) len[C][k]=IMG_NUM[CHAR_C][k];

	}

	/**
	 * バトル内部初期化関数.
	 */
	public void Init_Battle(){ 

		//キャラクタに応じた能力をセットする処理
		for(int i=0; i<=1; i++){
			switch(CHAR[i]){
			case 0: //danpo
				CW[i]=25;	//当たり
				CH[i]=50;
					WSP[i]=9;	//移動スピード
					DSP[i]=18;	
					BJSP[i]=18;
					JXSP[i]=15;
					JYSP[i]=30;
				DEF_POS_Y[i]=120;
				break;
			case 1: //bear
				CW[i]=20;	//当たり
				CH[i]=60;
					WSP[i]=9;	//移動スピード
					DSP[i]=15;	
					BJSP[i]=10;
					JXSP[i]=12;
					JYSP[i]=25;
				DEF_POS_Y[i]=120;
				break;
			case 2: //wolf
				CW[i]=20;	//当たり
				CH[i]=60;
					WSP[i]=12;	//移動スピード
					DSP[i]=18;	
					BJSP[i]=18;
					JXSP[i]=15;
					JYSP[i]=25;
				DEF_POS_Y[i]=120;
				break;
			case 3: //gloom
				CW[i]=20;	//当たり
				CH[i]=60;
					WSP[i]=15;	//移動スピード
					DSP[i]=18;	
					BJSP[i]=18;
					JXSP[i]=15;
					JYSP[i]=25;
				DEF_POS_Y[i]=120;
				break;	
			}
		}
		for(int i=0; i<=1; i++){
		pos_y[i]=DEF_POS_Y[i];
		STATE[i]=0; 
		XSP[i]=0; 
		YSP[i]=0;
		imgn[i]=0;
		life[i]=100;
		life_c[i]=100;
		combo[i]=0;
		C_STATE[i]=0;
		count[i]=0;
		thcount[i]=0;
		atcount[i]=0;
		gcount[i]=0;
		LOCK[i]=1; //移動許可
		t_j[i]=0;
		EFECT[i]=0;

		//ゲージ技の解放条件フラグ
		B_Tech3_Flag[i]=0;
		W_Tech3_Flag[i]=0;
		G_tech1_Flag[i]=0;
		}
		for(int j=0; j<G_tech3_Efect_Flag.length; j++) G_tech3_Efect_Flag[j]=0;

		pos_x[P]=30;
		pos_x[C]=220;
		DIST_X=1000;
		time=990; //残り時間

		FOCUS_P=false;
		FLASH=false;	
		STOP=false;
		PUSH=true;
		G_tech3_Flag=false;

		BGX=-1;
		BGY=DEF_BGY;
		ACT_AREA_L=0-25;
		ACT_AREA_H=XM-85;
		DIST_MIN=CW[P]+CW[C];

		//向きの設定（相手側は移動方向を反転）
		REV[P]=1;
		REV[C]=-1;
		WSP[C]=WSP[C]*-1;
		DSP[C]=DSP[C]*-1; 
		JXSP[C]=JXSP[C]*-1;
		BJSP[C]=BJSP[C]*-1;

		for(int i=0; i<ecount.length; i++) ecount[i]=0;

	}

	/**
	 * スレッド開始処理.
	 */
	public void start(){
		if(th==null){
			th=new Thread(this);
			th.start();
		}
	}

	/**
	 * スレッド停止処理.
	 */
	public void stop(){
		if(th!=null){
			th=null;
		}
	}

	/**
	 * スレッド実行処理.
	 */
	public void run(){
		try{
			//画像の読み込みが終わるまで待機
			mt.waitForID(0);
		}catch(InterruptedException e){
			System.out.println(e.getMessage());
			return;

		}

		//背景画像を生成
		Generate_BG_IMG(); 

		//キャラクタごとのモーション画像配列を作成
		Generate_Image();

		Init_Game();

		// The listener is added only after Init_Game, so key events never see uninitialized game
		// data.
		// A run after stop and start must not add it twice.
		removeKeyListener(this);
		addKeyListener(this);

		GameState=0;
		requestFocus();
		//メインループ（再描画と待機）
		while(th==Thread.currentThread()){
			repaint();	
			try{
				Thread.sleep(SP);
			}catch(InterruptedException e){
				System.out.println(e.getMessage());
				return;
			}
		}
	}

	public void paint(Graphics g){
		if(mt.isErrorID(0)){
		    // リソース取得失敗
		    g.setColor(Color.red);
		    g.setFont(Font_11_plain);
		    g.drawString("イメージ取得エラーが発生しました",30,30);
		    g.drawString("ページを閉じてから再び開いてください。",30,50);
		    return;
		}
		// ID確認
		if(mt.checkID(0)){
		    gbuff.setColor(getBackground());
		    gbuff.fillRect(0,0,XM,YM);

		    // 状態確認
		    DrawImg();		
		    // ダブルバッファ
		    g.drawImage(imgbuff,0,0,this);
		  }else{
		    // リソース取得中
		    g.setColor(Color.white);
		    g.setFont(Font_12);
		    g.drawString("Now Loading...",30,YM/2);
		  }
	}

	public void update(Graphics g){
		  paint(g);
	}

	/****************************************
		    キャラクタ表示
	****************************************/
	public void DrawChar(){
		if(FOCUS_P)
				for(int i = 1; i >= 0; i--){
					if(REV[i] == 1)
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],pos_x[i],pos_y[i], this);
					else
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],
							pos_x[i], pos_y[i], pos_x[i]+110, pos_y[i]+100,
							110, 0, 0, 100, this);
				}
			else for(int i = 0; i <= 1; i++){
					if(REV[i] == 1)
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],pos_x[i],pos_y[i], this);
					else
					gbuff.drawImage(img[CHAR[i]][imgn[i]][count[i]],
							pos_x[i], pos_y[i], pos_x[i]+110, pos_y[i]+100,
							110, 0, 0, 100, this);
				}
		}
	/****************************************
		 エフェクト＆背景表示
	****************************************/
	public void DrawEfect(){
		gbuff.drawImage(bgimg2,BGX,217+BGY,this);
		for(int i = 0; i <= 1; i++){
			switch(EFECT[i]){

			case	1:
				gbuff.drawImage(efect[0][ecount[0]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,0);
				break;

			case	2:
				gbuff.drawImage(efect[1][ecount[1]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,1);
				break;

			case	3:
				gbuff.drawImage(efect[2][ecount[2]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,2);
				break;

			case	4:
				gbuff.drawImage(efect[3][ecount[3]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,3);
				break;

			case	6:
				if(REV[i] == 1){
					gbuff.drawImage(img[CHAR[i]][17][ecount[5]],Epos_x[i],Epos_y[i], this);}
				else{
					gbuff.drawImage(img[CHAR[i]][17][ecount[5]],
					Epos_x[i],Epos_y[i],
					Epos_x[i]+130, Epos_y[i]+150,
					130, 0, 0, 150, this);}
				if(ecount[5] == len[i][17]-1){
					ecount[5] = 0;
					EFECT[i] = 0;
				}else if(ecount[5] == 0){BGY += 5; ecount[5]++;}
				else{BGY = DEF_BGY; ecount[5]++;}
				break;

			case 	7:
				gbuff.drawImage(efect[3][ecount[3]],Epos_x[i],Epos_y[i],this);
				EfectCounter(i,3);
				break;

			case 	8:
				gbuff.setColor(new Color(255,150+50*(ecount[8]%2),120+50*(ecount[8]%2)));
				gbuff.fillOval(Pos_W_Tech4_Efect_X[ecount[8]%10],Pos_W_Tech4_Efect_Y[ecount[8]%10],Size_W_Tech4_Efect[ecount[8]%5],Size_W_Tech4_Efect[ecount[8]%5]);
				W_tech4_efect(i);
				break;

			case 	9:
				ecount[9]++;
				if(ecount[9] == 1){BGY += 3;}
				else if(ecount[9] == 2){ecount[9] = 0; EFECT[i] = 0; BGY = DEF_BGY;}
				break;

			default:
				break;
			}
			if(W_Tech3_Flag[i] == 1){
				gbuff.drawImage(efect[6][Pos_W_Tech3_Efect_Count1[i]],Pos_W_Tech3_Efect_X[i],Pos_W_Tech3_Efect_Y[i],this);
				W_tech3_obs(i);
				W_tech3_efect_pos(i);
			}
			if(G_tech1_Flag[i] == 1){
				gbuff.drawImage(efect[7][Pos_G_Tech1_Efect_Count[i]%3],
						Pos_G_Tech1_Efect[i],140,
						this);
				G_tech1_cnt(i);
			}
		}
		if(G_tech3_Flag){
			gbuff.setColor(new Color(255,150,5));
			for(int j = 0; j < 5; j++){
				if(G_tech3_Efect_Flag[j] == 1)
				gbuff.drawImage(efect[8][Pos_G_Tech3_Efect_Count%2],
						Pos_G_Tech3_Efect_X[j],Pos_G_Tech3_Efect_Y[j],
						this);
				else if(G_tech3_Efect_Flag[j] >= 3 && G_tech3_Efect_Flag[j] <= 8){
					int width;
					width = G_tech3_Efect_Flag[j] * 20;
					gbuff.drawArc(Pos_G_Tech3_Efect_X[j]-width/2,
							220-width/2,
							width,width,
							0, 180);
					G_tech3_Efect_Flag[j]++;
				}
			}
			G_tech3_obs(G_tech3_ID);
		}
	}
	/****************************************
		    文字表示
	****************************************/
	public void DrawStr(){
		switch(FightState){

			case	Fight_Start:	// 戦闘前
			int round;
			round = 1 + Win[P] + Win[C];
			strcount++;
			if(strcount >= 48){FightState = Fight_Play;LOCK[P] = LOCK[C] = 0;strcount = 0; SP = 100; TIMER = true;}
			else if(strcount >= 41){gbuff.drawImage(strimg[4],120,80,130,80,this);}
			else if(strcount == 40)FLASH = true;
			else if(strcount >= 26)gbuff.drawImage(strimg[round],145,85,70,70,this);
			else if(strcount >= 25)gbuff.drawImage(strimg[round],140,80,80,80,this);
			else if(strcount >= 24)gbuff.drawImage(strimg[round],130,70,100,100,this);
			else if(strcount >= 23)gbuff.drawImage(strimg[round],120,60,120,120,this);
			else if(strcount >= 15)gbuff.drawImage(strimg[0],100,70,155,80,this);
			else if(strcount >= 10)gbuff.drawImage(strimg[0],100,190-strcount*8,155,strcount*16-160,this);
			else if(strcount == 1) SP = 50;
			break;

			case	Fight_Play:	// 戦闘中
			break;

			case	Fight_End:	// KO表示
			strcount++;
			if(strcount >= 30){
				if(life[P] > 0){
					gbuff.drawImage(strimg[7],10,75,100,30,this);
				}else{
					gbuff.drawImage(strimg[8],10,75,100,30,this);
				}
				if(strcount == 45)
				if(life[P] > 0){ChState(P,101); Win[P]++; Add_Score();}
				else {ChState(C,101); Win[C]++; Full_Victory = 0;};
				if(strcount >= 70){strcount = 0;
				if(Win[P] >= 2) FightState = Fight_NextStage;
				else if(Win[C] >= 2) FightState = Fight_NextStage;
				else FightState = Fight_Next;}
			}else if(strcount < 20){
				if(strcount >= 8 ){
					gbuff.drawImage(strimg[6],180,85,70,70,this);
					gbuff.drawImage(strimg[5],110,85,70,70,this);}
				else if(strcount == 7){FLASH = true;
				gbuff.drawImage(strimg[5],110,85,70,70,this);}
				else if(strcount >= 2)gbuff.drawImage(strimg[5],110,85,70,70,this);
				else if(strcount == 1)FLASH = true;
			}
			break;

			case	Fight_Timeup:	// TIMEOVER表示
			strcount++;
			if(strcount >= 110){strcount = 0;
			if(Win[P] == 2) FightState = Fight_NextStage;
			else if(Win[C] == 2) FightState = Fight_NextStage;
			else FightState = Fight_Next;}
			else if(strcount > 50){
				if(life[P] > life[C])
					gbuff.drawImage(strimg[7],10,75,100,30,this);
				else
					gbuff.drawImage(strimg[8],10,75,100,30,this);
				if(strcount == 80)
					if(life[P] > life[C]){ChState(P,101); Win[P]++; Add_Score();}
					else {ChState(C,101); Full_Victory = 0; Win[C]++;}
			}
			else if(strcount > 20){gbuff.drawImage(strimg[9],100,70,155,80,this); TIMER = false;}
			break;

			case	Fight_Next:	// SetUp
			strcount++;
			if(strcount >= 50){strcount = 0;FightState = Fight_Start; SP = 100;}
			else if(strcount >= 25){int j; j = strcount - 25;gbuff.setColor(new Color(0,0,0));for(int i=0;i<15;i++)gbuff.fillRect(0,YM/14*i,XM,30-j*2);}
			else if(strcount >= 10){if(strcount == 10)Init_Battle(); gbuff.setColor(new Color(0,0,0)); gbuff.fillRect(0,0,XM,YM);}
			else if(strcount >= 2){gbuff.setColor(new Color(0,0,0));for(int i=0;i<15;i++)gbuff.fillRect(0,YM/14*i,XM,strcount*2);}
			else if(strcount == 1)SP = 50;
			break;

			case	Fight_NextStage:	// 終了動作
			strcount++;
			if(strcount >= 45){
				if(strcount == 65){
					if(Win[P] == 2){GameState = 9; strcount = 0;}
					else{GameState = 4; strcount = 0;score[P] = 0; Rest_Life = 0; Rest_Time = 0; Perfect = 0;}
					}
				SP=100;
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,YM);}
			else if(strcount >= 1){
				if(strcount == 1)SP = 50;
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,strcount*3);
				gbuff.fillRect(0,YM-strcount*3,XM,strcount*3);};
			break;

			default:
			break;
		}
	}
	/****************************************
		    パーツ表示
	****************************************/
	public void DrawParts(){

		// キャラクターロゴ表示
		gbuff.drawImage(logo[CHAR_P],2,5,this);
		gbuff.drawImage(logo[CHAR_C],304,5,354,52,50,0,0,47,this);

		// 体力表示
		gbuff.drawImage(LifeTable,49,15,this);
		gbuff.drawImage(LifeTable,200,15,this);

		gbuff.setColor(Life_cColor);
		if(life_c[P] > 0){  gbuff.fillRect(152-life_c[P],19,life_c[P],17);}
		if(life_c[C] > 0){  gbuff.fillRect(203,19,life_c[C],17);};
		gbuff.setColor(LifeColor);
		if(life[P] > 0){  gbuff.fill3DRect(152-life[P],19,life[P],17,true);}
		if(life[C] > 0){  gbuff.fill3DRect(203,19,life[C],17,true);};

		for(int j =0 ; j <=1; j++)if(life_c[j] > life[j])  life_c[j]--;

		// WinLose回数文字表示
		if(Win[P] >= 1) gbuff.drawImage(Victory,50,43,this);
		if(Win[C] >= 1) gbuff.drawImage(Victory,279,43,this);

		// Score表示
		gbuff.setFont(Font_12);
		gbuff.setColor(ScoreColor2);
		gbuff.drawString("Score: "+score[0],60,13);
		gbuff.setColor(ScoreColor1);
		gbuff.drawString("Score: "+score[0],59,12);

		//　ゲージ表示
		gbuff.drawImage(GaugeTable1,21,228,this);
		gbuff.drawImage(GaugeTable2,236,228,this);

		gbuff.setColor(GaugeColor_P);
		gbuff.fillRect(42,231,gauge[P],9);
		gbuff.setColor(GaugeColor_C);
		gbuff.fillRect(314-gauge[C],231,gauge[C],9);

		//　コンボ数表示
		for(int i = 0; i<2; i++){
			 if(combo[i] >= 2){
				 int ComPosX;
				 switch(ecount[0]){
				 case	1:
					 gbuff.setFont(Font_33);
					 break;
				 case	2:
					 gbuff.setFont(Font_27);
					 break;
				 default:
					 gbuff.setFont(Font_22);
					 break;
				 }
				 FontMetrics fm = gbuff.getFontMetrics();
				ComPosX = fm.stringWidth(""+combo[i])/2;
				 gbuff.setColor(ComboColor1);
				 gbuff.drawString(""+combo[i],35-ComPosX+250*i,89);
				 gbuff.setColor(ComboColor2);
				 gbuff.drawString(""+combo[i],34-ComPosX+250*i,88);
				 gbuff.setFont(Font_19);
				 gbuff.setColor(ComboColor1);
				 gbuff.drawString("hits",50+250*i,89);
				 gbuff.setColor(ComboColor2);
				 gbuff.drawString("hits",49+250*i,88);
			 }
		}

		//　残り時間表示
		gbuff.drawImage(TimeTable,157,7,this);
		gbuff.setFont(Font_24);
		if(time <= 0){
			gbuff.setColor(new Color(0,100,170));
			gbuff.drawString("00",166,35);
			gbuff.setColor(TimeColor);
			gbuff.drawString("00",165,35);
		}else if(time < 100){
			gbuff.setColor(new Color(0,100,170));
			gbuff.drawString("0"+time/10,166,35);
			gbuff.setColor(new Color(80,170+color_t,200+color_t));
			gbuff.drawString("0"+time/10,165,35);
		}else{
			gbuff.setColor(new Color(0,100,170));
			gbuff.drawString(""+time/10,166,35);
			gbuff.setColor(TimeColor);
			gbuff.drawString(""+time/10,165,35);
		}
	}

	//イメージの描画　GameStateに応じて各画面を描く
	public void DrawImg(){ //描画
		switch ( GameState ){
		case 0:
			strcount++;
			if(this.SP!=70){this.SP=70;} //ゲームスピード初期化

			if(strcount==1){
				//Ranking Dataを受領
				GetRankingData();
			}
			//Background
			gbuff.setColor(new Color(200, 230, 250));
			gbuff.fillRect(0,0,XM,YM);
			bgsp = (strcount%40)*2;
			gbuff.setColor(new Color(250, 250, 250));
			for(int i=0; i<11; i++){
				for(int j=0; j<9; j++){
					gbuff.fillRect(i*40-bgsp,j*40-bgsp,20,20);
				}
			}
			if(strcount >= 180 && this.data_score[0] != ""){
				if(strcount==210){
					GameState =11;
					}//Ranking画面へ
				else{
				gbuff.drawImage(title, 28+(strcount-180)*5,0,300-(strcount-180)*10,200,this);}
			}else if(strcount >= 43 ){//全画面表示
				gbuff.drawImage(title, 28 ,0,300 ,200,this);
			}else if(strcount >= 10 ) { //だんだん表示
				gbuff.drawImage(title, 28 ,0,300 ,(strcount-10)*6,this);
			}
			if (strcount%16>=8){
				gbuff.setFont(Font_15);
				gbuff.setColor(new Color(100, 50, 0));
				gbuff.drawString("Press [J]",StrPosX_PushJ,220);
				gbuff.setColor(new Color(250, 150, 50));
				gbuff.drawString("Press [J]",StrPosX_PushJ,219);
			} //Press [J]ロゴ点滅
			gbuff.setFont(Font_11);
			gbuff.setColor(new Color(0, 0, 0));
			gbuff.drawString("(C) Aster",310,249);

			break;

		case 1:
			strcount++;
			this.bgsp = (strcount%40)*2;
			if(this.LEVEL == 4 ){ //EXPERT選択時は背景色を変える
				gbuff.setColor(new Color(250, 230, 200));
			}else{
				gbuff.setColor(new Color(200, 230, 250));
			}
			gbuff.fillRect(0,0,XM,YM);
			gbuff.setColor(new Color(250, 250, 250));
			for(int i=0; i<13; i++){
				for(int j=0; j<10; j++){
					gbuff.fillRect(i*40-bgsp,j*40-bgsp,20,20);
				}
			}

			gbuff.setFont(Font_20);
			gbuff.setColor(new Color(200, 220, 255));
			gbuff.drawString("レベルセレクト",StrPosX_ComLevel-1,105);
			gbuff.setColor(new Color(50, 100, 150));
			gbuff.drawString("レベルセレクト",StrPosX_ComLevel+1,105);
			gbuff.setColor(new Color(100, 150, 200));
			gbuff.drawString("レベルセレクト",StrPosX_ComLevel,105);

			//選択レベルにより画面を変更。
			if(  this.LEVEL == 4 ){
				if( this.strcount%2 == 0 ){
				gbuff.setFont(Font_15);
				gbuff.setColor(new Color(200, 0, 0));
				gbuff.drawString("EXPERT",3,15);
				}
			}else{
				//selected ovalcircle
				gbuff.setColor(new Color(150, 200, 150));
				gbuff.fillOval(50+LEVEL*51,126,50,40);
				gbuff.setColor(new Color(180, 230, 180));
				gbuff.fillOval(50+LEVEL*51,125,50,40);
			}
			gbuff.setFont(Font_25);
			gbuff.setColor(new Color(50, 130, 80));
			gbuff.drawString("1",119,155);
			gbuff.drawString("2",171,155);
			gbuff.drawString("3",221,155);
			//切り替え用screen
			if ( Level_Selected ) {
				Level_Selected_count = Level_Selected_count+3 ;
				if ( Level_Selected_count >= 49 ){
					Level_Selected = false;
					strcount = 0;
					Level_Selected_count = 0;
					GameState = 3 ;
					gbuff.setColor(new Color(0,0,0));
					gbuff.fillRect(0,0,XM,YM);
				}else{
					for(int i=0; i<13; i++){
						for(int j=0; j<10; j++){
							gbuff.setColor(new Color(0,0,0));
							gbuff.fillRect(i*30-10,j*30-10,Level_Selected_count,Level_Selected_count);
						}
					}
				}
			}
		break;

		case 3://Character Select画面
			strcount++;
			int bgsp1 = -(strcount%40)*3;
			int bgsp2 = -(strcount%30)*2;
			int bgsp3 = -(strcount%20);
			int gap = (strcount%6)/2;
			if(strcount==1){this.SP = 50;} //ゲームスピード初期化
			//背景表示
			gbuff.setColor(new Color(0, 50, 110));
			for(int i=0;i<13;i++){
				gbuff.fillRect(i*40+bgsp1,YM-20,20,20);
			}
			for(int i=0;i<16;i++){
				gbuff.fillRect(i*30+bgsp2,YM-35,15,15);
			}
			for(int i=0;i<22;i++){
				gbuff.fillRect(i*20+bgsp3,YM-45,10,10);
			}
			gbuff.setFont(Font_20);
			gbuff.setColor(new Color(50, 100, 70));
			gbuff.drawString("キャラクターセレクト",92,27);
			gbuff.setColor(new Color(200, 250, 230));
			gbuff.drawString("キャラクターセレクト",90,25);

			gbuff.drawImage(CharSelect, XM/4, 150, XM/2, 60, this);
			gbuff.setColor(new Color(205, 250, 230));
			gbuff.drawRect(XM/4-gap+ (target * 58), 150-gap, 60+2*gap, 59+2*gap);
			gbuff.setColor(new Color(250, 250, 250));
			switch(target){

			//ダンポ
			case 0:
				gbuff.setFont(Font_15);
				gbuff.drawString("-ダンポ-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("ビヨッ：",180,70);
				gbuff.drawString("←→K",260,70);
				gbuff.drawString("クルッ：",180,82);
				gbuff.drawString("→←J×２",260,82);
				gbuff.drawString("ドテッ：",180,94);
				gbuff.drawString("←→J",260,94);

				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("ボフッ：",180,128);
				gbuff.drawString("→←→J",260,128);
				gbuff.setColor(new Color(250, 200, 100));
				gbuff.drawRect(70, 40, 100, 100);
				gbuff.drawImage(img[0][0][(strcount/2)%7],55,45,this);
			break;
			//ウルス
			case 1:
				gbuff.setFont(Font_15);
				gbuff.drawString("-ウルス-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("長座落とし：",180,70);
				gbuff.drawString("←→K",260,70);
				gbuff.drawString("頭軸回転：",180,82);
				gbuff.drawString("→←J",260,82);
				gbuff.drawString("上段受身：",180,94);
				gbuff.drawString("←→J",260,94);

				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("雪崩れ落とし：",180,128);
				gbuff.drawString("→←→J",260,128);
				gbuff.setColor(new Color(100, 150, 200));
				gbuff.drawRect(70, 40, 100, 100);
				gbuff.drawImage(img[1][0][(strcount/2)%8],50,50,this);
			break;
			//ルウ
			case 2:
				gbuff.setFont(Font_15);
				gbuff.drawString("-ルウ-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("バーティ：",180,70);
				gbuff.drawString("←→J",260,70);
				gbuff.drawString("トンドロ：",180,82);
				gbuff.drawString("←→K",260,82);
				gbuff.drawString("チャグレーニ：",180,94);
				gbuff.drawString("→←J",260,94);

				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("レデンプト：",180,128);
				gbuff.drawString("→←→J",260,128);
				gbuff.setColor(new Color(200, 250, 100));
				gbuff.drawRect(70, 40, 100, 100);
				gbuff.drawImage(img[2][0][(strcount/2)%6],50,50,this);
			break;
			//グルーム
			case 3:
				gbuff.setFont(Font_15);
				gbuff.drawString("-グルーム-",180,50);
				gbuff.setFont(Font_11_plain);
				gbuff.drawString("マルールモ：",180,70);
				gbuff.drawString("???",260,70);
				gbuff.drawString("フルーギ：",180,82);
				gbuff.drawString("???",260,82);
				gbuff.drawString("（MAX技）",180,116);
				gbuff.drawString("メテオリート：",180,128);
				gbuff.drawString("???",260,128);
				gbuff.setColor(new Color(200, 200, 200));
				gbuff.drawRect(70, 40, 100, 100);
				gbuff.drawImage(img[3][0][(strcount/2)%12],50,50,this);

			break;
			}//switch

		break;

		case 4: //Continue画面
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			if(strcount==1){ SP = 50; } //ゲームスピード初期化
			if (!Continue_Selected){
				gbuff.setFont(Font_20);
				gbuff.setColor(new Color(255,255,255));
				gbuff.drawString("コンティニューしますか？",StrPosX_Continue,105);
				//selected ovalcircle
				gbuff.setColor(new Color(50,50,130));
				gbuff.fillOval(128+Continue_Key*56,130,50,40);
				gbuff.setFont(Font_13);
				gbuff.setColor(new Color(150,150,200));
				gbuff.drawString("はい",140,155);
				gbuff.drawString("いいえ",190,155);
			}

			else if(Continue_Selected){
					if(Continue_Key == 0){//はい
						Continue_Selected = false;
						Continue++;
						GameState = 3;
					}else {
						strcount++;//いいえ
						if(strcount<36){
							gbuff.setFont(Font_20);
							gbuff.setColor(new Color(200,100,100));
							gbuff.drawString("GAME OVER",StrPosX_GameOver,strcount*strcount/10);
							gbuff.setColor(new Color(230,150,150));
							gbuff.drawString("GAME OVER",StrPosX_GameOver+1,strcount*strcount/10);
						}else{
							gbuff.setFont(Font_20);
							gbuff.setColor(new Color(200,100,100));
							gbuff.drawString("GAME OVER",StrPosX_GameOver,YM/2);
							gbuff.setColor(new Color(230,150,150));
							gbuff.drawString("GAME OVER",StrPosX_GameOver+1,YM/2);
							if(strcount==100){
								Continue_Selected = false;
								SP = 100;
								strcount = 1;
								Init_Game();
								GameState = 0;
							}
						}
					}
			}
		break;

		case 5:
			if(FLASH){
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
				DrawChar();
				FLASH = false;
				SP =100;
			}else{//Action Stagemove
				if(STOP){
					for(int i=0;i<=1;i++){
						if(EFECT[i]==5){//POW Effect
							gbuff.drawImage(efect[4][ecount[4]],Epos_x[i],Epos_y[i],this);
							if(ecount[4]==efectname[4].length-1){
								ecount[4]=0;EFECT[i]=0;count[i]+=1;STOP=false;
							}else{
								ecount[4]++;
							}
						}
					}
					DrawChar();
				}else{
					jstate();

					gbuff.drawImage(bgimg[Stage-1],BGX,BGY,this);
					DrawChar();
					DrawEfect();
					}
			}
			DrawParts(); //パーツ表示
			DrawStr(); //UI関係文字列表示
		break;

		case 6:
			strcount++;
			if (strcount==3) {
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
				}

			if(strcount>7 && strcount<140){
				for(int i=0; i<=1; i++){
					switch(CHAR[i]){
					case 0://ダンポ
						gbuff.drawImage(Char_Big[0],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(250, 220, 180));
						gbuff.drawString("DANPO",50+i*206,125+i*80);
						break;
					case 1://ウルス
						gbuff.drawImage(Char_Big[1],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(100, 150, 200));
						gbuff.drawString("OURS",60+i*206,125+i*80);
						 break;
					case 2://ルウ
						gbuff.drawImage(Char_Big[2],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(250, 200, 200));
						gbuff.drawString("LOUP",60+i*206,125+i*80);
						 break;
					case 3://グルーム
						gbuff.drawImage(Char_Big[3],20+i*206,20+i*80,this);
						gbuff.setFont(Font_18);
						gbuff.setColor(new Color(100, 100, 100));
						gbuff.drawString("GLOOM",50+i*206,125+i*80);
						 break;
					}
				}
				bgsp = (strcount%40)*3;
				gbuff.setColor(new Color(100, 20, 20));
				for(int i=0; i<13; i++){
					gbuff.fillRect(i*40+bgsp-40*3,0,20,20);
				}
				for(int i=0; i<13; i++){
					gbuff.fillRect(i*40-bgsp,YM-20,20,20);
				}
				gbuff.setColor(new Color(155,100,100));
				gbuff.drawLine(XM+1,20,1,YM-20);
				gbuff.setColor(new Color(155,100,100));
				gbuff.drawLine(XM-1,20,-1,YM-20);
				gbuff.setColor(new Color(255,150,150));
				gbuff.drawLine(XM,20,0,YM-20);
				gbuff.setColor(new Color(250,220,220));
				gbuff.setFont(Font_35);
				gbuff.drawString("VS",XM/2,YM/2);
				//ステージ表示
				gbuff.setFont(Font_20);
				gbuff.setColor(new Color(200,200,250));
				switch(Stage){
					case 1:gbuff.drawString("1st Stage",250,25);break;
					case 2:gbuff.drawString("2nd Stage",250,25);break;
					case 3:gbuff.drawString("3rd Stage",250,25);break;
					case 4:gbuff.drawString("Final Stage",240,25);break;
				}
			}
			if(strcount>=140){
				strcount=0;FightState=Fight_Start;
				this.SP = 100;
				GameState=5;
			}else if(strcount>=130){
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,YM);
			}else if(strcount>=100){
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,(strcount-100)*5);
				gbuff.fillRect(0,YM-(strcount-100)*5,XM,(strcount-100)*5);
			}else if(strcount==1){
				this.SP = 50;
				Init_Stage();
				Init_Battle();
			}
		break;

		 case 7://Clear-Screen表示
			 strcount++;
			 String str="";
			if(strcount==1){ this.SP = 70;} //ゲームスピード初期化

			if(strcount>=170){
				//Logoリング消滅及びスコア表示
				gbuff.setColor(new Color(50,100,150));
				gbuff.fillOval(XM/2-80,125,160,70);
				gbuff.setColor(new Color(180,220,250));
				gbuff.setFont(Font_12);
				FontMetrics fm = gbuff.getFontMetrics();
				int StrPosX = XM/2 - fm.stringWidth("SCORE: "+score[P])/2;
				gbuff.drawString("SCORE: "+score[P],StrPosX,165);
			}else if(strcount>=130){//Logoリング消滅中
				int width  = -230 + (strcount*3);
				int height = -190 + (strcount*2);
				gbuff.setColor(new Color(50,100,150));
				gbuff.fillOval(XM/2-80,125,160,70);
				gbuff.setColor(new Color(0,360-(strcount*2),410-(strcount*2)));
				gbuff.drawOval(XM/2-width/2,160-height/2,width,height);
				gbuff.setColor(new Color(180,220,250));
				gbuff.setFont(Font_12);
				FontMetrics fm = gbuff.getFontMetrics();
				int StrPosX = XM/2 - fm.stringWidth("SCORE: "+score[P])/2;
				gbuff.drawString("SCORE: "+score[P],StrPosX,165);
			}else if(strcount>=100){
				int width  = (550-(strcount*3));
				int height = (330-(strcount*2));
				gbuff.setColor(new Color(0,strcount-50,strcount));
				gbuff.fillOval(XM/2-width/2,160-height/2,width,height);
			}
			if(strcount>=10){
				gbuff.setFont(Font_27);
				if(strcount==10){
					gbuff.setColor(new Color(70,200,250));
				}else{
				gbuff.setColor(new Color(30,120,250));
				}
				gbuff.drawString("Congratulations!",StrPosX_Clear1,55);
				gbuff.setColor(new Color(0,0,0));
				for(int i=0;i<15;i++){
					gbuff.drawLine(StrPosX_Clear1,36+i*2,StrPosX_Clear1+230,36+i*2);
				}
			}
			//"ALL STAGE CLEAR"表示
			if(strcount>=50){
				switch(strcount){
					case 50:str="A";break;
					case 51:str="AL";break;
					case 52:str="ALL";break;
					case 53:str="ALL ";break;
					case 54:str="ALL S";break;
					case 55:str="ALL ST";break;
					case 56:str="ALL STA";break;
					case 57:str="ALL STAG";break;
					case 58:str="ALL STAGE";break;
					case 59:str="ALL STAGE ";break;
					case 60:str="ALL STAGE C";break;
					case 61:str="ALL STAGE CL";break;
					case 62:str="ALL STAGE CLE";break;
					case 63:str="ALL STAGE CLEA";break;
					case 64:str="ALL STAGE CLEAR";break;
					default:str="ALL STAGE CLEAR";break;
				}
				gbuff.setColor(new Color(255,255,255));
				gbuff.setFont(Font_15);
				gbuff.drawString(str,StrPosX_Clear2,100);
			}

			if(strcount == 270){
				this.SP = 100;
				strcount = 0;
				Bit_count = 0;
				GameState = 8;
			}
		 	break;
		case  8: //Story Screen
			String[] _str = {"","","","","","","","",};
			int timelimit=0;
			strcount++;
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			gbuff.drawImage(Char_Big[4],100,20,155,120,this);
			gbuff.setColor(new Color(0,100,180));
			gbuff.fillRect(40,140,276,80);
			gbuff.setColor(new Color(0,20,100));
			gbuff.fillRect(42,142,272,76);

			//レベルごとに表示する文字列を選ぶ
			switch(LEVEL){
			case 1:
				_str[0]=Str_Bit[0];
				_str[1]=Str_Bit[1];
				_str[2]=Str_Bit[2];
				_str[3]=Str_Bit[17];
				timelimit=4;
				break;
			case 2:
				_str[0]=Str_Bit[3];
				_str[1]=Str_Bit[4];
				_str[2]=Str_Bit[5];
				_str[3]=Str_Bit[18];
				timelimit=4;
				break;
			case 3:
				if(Full_Victory==1)
				{
					_str[0]=Str_Bit[19];
					_str[1]=Str_Bit[20];
					_str[2]=Str_Bit[21];
					_str[3]=Str_Bit[22];
					timelimit=4;
				}else{
					if(Continue>0){
					_str[0]=Str_Bit[6];
					_str[1]=Str_Bit[7];
					_str[2]=Str_Bit[8];
					_str[3]=Str_Bit[9];
					_str[4]=Str_Bit[17];
					timelimit=5;
					}else{
					_str[0]=Str_Bit[10];
					_str[1]=Str_Bit[11];
					_str[2]=Str_Bit[12];
					_str[3]=Str_Bit[13];
					_str[4]=Str_Bit[14];
					_str[5]=Str_Bit[15];
					_str[6]=Str_Bit[16];
					timelimit=7;
					}
				}
				break;
			case 4: //EXPERT
				if(Continue>0){
					_str[0]=Str_Bit[23];
					_str[1]=Str_Bit[24];
					_str[2]=Str_Bit[18];
					timelimit=3;
				}else{
					_str[0]=Str_Bit[25];
					_str[1]=Str_Bit[26];
					_str[2]=Str_Bit[27];
					_str[3]=Str_Bit[28];
					_str[4]=Str_Bit[29];
					_str[5]=Str_Bit[30];
					timelimit=6;
				}
				break;
			}
			gbuff.setColor(new Color(255,255,255));
			gbuff.setFont(Font_11_plain);
			//50フレームごとに次の行へ
			gbuff.drawString(_str[Bit_count],60,160);
			if(strcount%50==0){ Bit_count++; }
			if(Bit_count>=timelimit){
				this.SP = 100;
				if(this.data_score[0] != ""){
					if(score[P] >= Integer.parseInt(this.data_score[RANK_LEN-1])){
						strcount = 1;
						GameState = 10;
					}else{
						Init_Game();
						strcount = 1;
						GameState = 0;
						}
				}else{
					Init_Game();
					strcount = 1;
					GameState = 0;
				}

			}
			break;
		case  9: //Result Screen
			int color=0;
			String RL = ""+Rest_Life;String RT = ""+Rest_Time;String PER = ""+Perfect;String TO = ""+score[P];
			strcount++;
			if(strcount==1){this.SP = 50;} //ゲームスピード初期化
			//描写用色処理
			if(strcount>10035){ color = 0;
			}else if(strcount>10010){ color = 255-(strcount-10010)*10;
			}else if(strcount<25){ color = (strcount)*10;
			}else{ color = 255; }
			//集計処理
			if(strcount==10050){
				if(Stage == 4){
					if(Full_Victory==5000){
						GameState = 12;//Full Victoryの特殊描写
					}else{
						GameState = 7;
					}
					this.SP = 100;
				}else{
					Stage++;GameState = 6;this.SP = 100;
				}
				strcount = 0;
			}else if(strcount>60 && strcount<10000){
				if(Rest_Life>0){//残りライフ
					if(Rest_Life>100){
						Rest_Life-=100;score[P]+=100;
					}else{
						Rest_Life-=10;score[P]+=10;
					}
				}else if(Rest_Time>0){
					if(Rest_Time>100){
						Rest_Time-=100;score[P]+=100;
					}else{
						Rest_Time-=10;score[P]+=10;
					}
				}else if(Perfect>0){
					if(Perfect>100){
							Perfect-=100;score[P]+=100;
						}else{
							Perfect-=10;score[P]+=10;
					}
				}else{
					strcount = 10000;
				}
			}
			//描写処理
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			gbuff.setFont(Font_11);
			FontMetrics fm = gbuff.getFontMetrics();
			gbuff.setColor(new Color(color,color,color));
			gbuff.drawString("LIFE:",100,100);gbuff.drawString(RL,250-fm.stringWidth(RL),100);
			gbuff.drawString("TIME:",100,115);gbuff.drawString(RT,250-fm.stringWidth(RT),115);
			gbuff.drawString("PERFECT:",100,130);gbuff.drawString(PER,250-fm.stringWidth(PER),130);
			gbuff.drawString("TOTAL:",100,160);gbuff.drawString(TO,250-fm.stringWidth(TO),160);
			gbuff.drawLine(80,138,270,138);
		break;

		case 10://ネームエントリー画面
			strcount++;
			if( strcount == 1 ){
				this.SP = 100;//ゲームスピード初期化
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
			}else{
				gbuff.setColor(new Color(0,0,0));
				gbuff.fillRect(0,0,XM,YM);

			}
			if(strcount==10000){
				gbuff.setColor(new Color(255,255,255));
				gbuff.fillRect(0,0,XM,YM);
			}else if(strcount==10010){
				if( CharTarget[0] != 0 || CharTarget[1] != 0 || CharTarget[2] != 0 ){
					//もし名前が入れられてたら。
						for(int i=0;i<3;i++){
							PlayerName += CharAlpha[CharTarget[i]];
						}
				}else{
						PlayerName = "???" ;
				}
				this.SendScore("name="+PlayerName+"&score="+score[P] +"&char="+CHAR_P);

				strcount = 0;
				Init_Game();
				GameState = 0;
				PosCharTarget = 0;
			}

			gbuff.setFont(Font_27);
			gbuff.setColor(new Color(50, 10, 0));
			gbuff.drawString("R A N K  I N !",StrPosX_RankIn-1,YM/2);
			gbuff.setColor(new Color(120, 30, 0));
			gbuff.drawString("R A N K  I N !",StrPosX_RankIn+1,YM/2);
			gbuff.setColor(new Color(80, 20, 0));
			gbuff.drawString("R A N K  I N !",StrPosX_RankIn,YM/2);

			gbuff.setColor(new Color(255, 255, 255));
			gbuff.setFont(Font_13);
			gbuff.drawString("Your Name:",20,30);
			gbuff.setColor(new Color(155, 155, 155));
			gbuff.setFont(Font_11_plain);
			gbuff.drawString("←　→：選択　J：決定　K：戻る",20,50);
			gbuff.setFont(Font_15);
			//showing name
			//underbar for target
			if(strcount%6>=3){
				gbuff.setColor(new Color(180, 30, 0));
				gbuff.drawLine(98+PosCharTarget*16,35,112+PosCharTarget*16,35);
			}
			//文字の背景
			gbuff.setColor(new Color(100, 30, 0));
			for(int i=0; i<3; i++){
				gbuff.fillRect(98+i*16,17,15,15);
			}

			gbuff.setColor(new Color(255, 180, 100));
			//Character Showing
			for(int i=0; i<3; i++){
				gbuff.drawString(""+CharAlpha[CharTarget[i]],100+i*16,30);
			}

		break;

		case 11: //タイトル画面 Ranking表示
				strcount++;
	  			//Title背景
				this.bgsp = (strcount%40)*2;
				if(strcount == 550){ GameState = 0;strcount =1;}
				gbuff.setColor(new Color(210, 240, 250));
				gbuff.fillRect(0,0,XM,YM);
				gbuff.setColor(new Color(250, 250, 250));
				for(int i=0; i<13; i++){
					for(int j=0; j<10; j++){
						gbuff.fillRect(i*40-bgsp,j*40-bgsp,20,20);
					}
				}
				gbuff.setFont(Font_25);
				gbuff.setColor(new Color(70, 20, 0));
				gbuff.drawString("Score Ranking",StrPosX_Ranking+2,22);
				gbuff.setColor(new Color(200, 50, 0));
				gbuff.drawString("Score Ranking",StrPosX_Ranking,20);

			for(int i=0;i<RANK_LEN;i++){
				//下位から順に表示していく
				if( strcount > 280-i*5 ){
					gbuff.setColor(new Color(250-i*5, 170-i*2, 150));
					gbuff.fillRect(50,27+22*i,22,20);

					gbuff.drawLine(50,47+22*i,310,47+22*i);
					gbuff.setFont(Font_13);
					gbuff.setColor(new Color(100, 0, 0));
					if(i==9){//ORDER
						gbuff.drawString((i+1)+"",53,42+22*i);
					}else{
						gbuff.drawString((i+1)+"",57,42+22*i);
					}
					//名前
					gbuff.drawString(this.data_name[i],90,44+22*i);
					//スコア
					gbuff.drawString(this.data_score[i],150,44+22*i);
					// キャラロゴ
					gbuff.drawImage(Logo_Ranking[Integer.parseInt(this.data_char[i])],230,25+22*i,this);
				}
			}

			break;

		case 12://Clear-Screen表示 but フルビク処理
			 int color2=0;
			String FV = ""+Full_Victory;String BP = "-SPECIAL BONUS-";String TO2 = ""+score[P];
			strcount++;
			if(strcount==1){this.SP = 50;} //ゲームスピード初期化
			//描写用色処理
			if(strcount>10035){ color2 = 0;
			}else if(strcount>10010){ color2 = 255-(strcount-10010)*10;
			}else if(strcount<25){ color2 = (strcount)*10;
			}else{ color2 = 255; }
			//集計処理
			if(strcount==10050){
				GameState = 7;
				this.SP = 100;
				Full_Victory = 1;
				strcount = 0;
			}else if(strcount>60 && strcount<10000){
				if(Full_Victory>0){
					if(Full_Victory>100){
						Full_Victory-=100;score[P]+=100;
					}else{
						Full_Victory-=10;score[P]+=10;
					}
				}else{
					strcount = 10000;
				}
			}
			//描写処理
			gbuff.setColor(new Color(0,0,0));
			gbuff.fillRect(0,0,XM,YM);
			gbuff.setFont(Font_11);
			FontMetrics fm1 = gbuff.getFontMetrics();
			gbuff.setColor(new Color(color2,color2,color2));
			gbuff.drawString("FULL VICTORY:",100,130);gbuff.drawString(FV,250-fm1.stringWidth(FV),130);
			gbuff.drawString("TOTAL:",100,160);gbuff.drawString(TO2,250-fm1.stringWidth(TO2),160);
			gbuff.drawLine(80,138,270,138);
			gbuff.setFont(Font_20);
			FontMetrics fm2 = gbuff.getFontMetrics();
			if(strcount>1 && strcount<10010){
				gbuff.setColor(new Color(100, 100, 150));
				gbuff.drawString(BP,XM/2-fm2.stringWidth(BP)/2,70);
			}
		 	break;
		}
	}

    public void timer()
    {
    	if(time--<=110){
    		if(time%10==9){	// 点滅開始
    			color_t=50;	// 50が点灯色で下がっていく
    		}

    		if(color_t>=25) color_t-=25; // 25が消灯色
    	}
    	// time out
    	if(time<=0){
    		for(int i=0;i<=1;i++){
    			LOCK[i]=1;
    			switch(STATE[i]){
    				case 4:
    				case 6:
    				case 66:
    					ChState(i,0);
    				default:
    			}
    		}
    		if(time==-1){
    			if(FightState==Fight_Play) FightState=Fight_Timeup;	//time upで強制的に決着
    		}
    	}
    }

	public void counter(int ID){
		// コマ送りカウンタ
		if(count[ID]>=len[ID][imgn[ID]]-1) count[ID]=0;
		else count[ID]++;
	}

	public void Add_Gauge(int ID,int quantity){
		gauge[ID]+=quantity;
		if(gauge[ID]>MAX_GAUGE) gauge[ID]=MAX_GAUGE;
	}

	public void Sub_Life(int ID,int OID,int damage){
		if(life[ID]>0){		// 既にＫＯ状態じゃないときのみ
			if(LEVEL==4) if(ID==0) life[OID]-=damage*2/3;
				else life[OID]-=damage*3/2;	// extra modeのダメージ
			else life[OID]-=damage;
			// ダメージスコア
			if(damage>20) score[ID]+=500;
			else if(damage>10) score[ID]+=150;
			else if(damage>7) score[ID]+=100;
			else score[ID]+=50;
		}
	}

	public void Add_Score(){
		switch(LEVEL){
			case 1:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=6*life[P];
				Rest_Time+=6*(time/10);
				break;
			case 2:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=8*life[P];
				Rest_Time+=8*(time/10);
				break;
			case 3:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=10*life[P];
				Rest_Time+=10*(time/10);
				break;
			case 4:
				if(life[P]==100) Perfect+=1000;
				Rest_Life+=12*life[P];
				Rest_Time+=12*(time/10);
				break;
		}
		if(Rest_Life%10!=0) Rest_Life+=10-(Rest_Life%10);
		if(Rest_Time%10!=0) Rest_Time+=10-(Rest_Time%10);
	}

	public void Color_Gauge(){
		if(gauge[P]>=MAX_GAUGE){
			if(time%2==0) GaugeColor_P=GaugeColor_Max;
			else GaugeColor_P=GaugeColor_Gen;
		}
		if(gauge[C]>=MAX_GAUGE){
			if(time%2==0) GaugeColor_C=GaugeColor_Max;
			else GaugeColor_C=GaugeColor_Gen;
		}
	}

	// エフェクトのコマ送り、最後のコマで終了
	public void EfectCounter(int ID,int ENUM){
		if(ecount[ENUM]==efectname[ENUM].length-1){
			ecount[ENUM]=0;
			EFECT[ID]=0;
		}else ecount[ENUM]++;
	}

	// グラフィックエフェクト（相手キャラ用）の座標指定
	public void GetEPos1(int EID,int ID,int OID,int GAP_X,int GAP_Y){
		if(!STOP){
			EFECT[OID]=EID;	// 相手キャラ用なのでOID
			ecount[EID]=0;
		}
		switch(REV[ID]){
			case -1: Epos_x[OID]=pos_x[ID]+60-GAP_X; break;	// L
			case 1: Epos_x[OID]=pos_x[ID]+GAP_X; break;		// R
		}
		Epos_y[OID]=pos_y[ID]+GAP_Y;
		ATSTOP[ID]=1;
		if(EFECT[OID]==1) combo[ID]++;
	}

	// グラフィックエフェクト（自キャラ用）の座標指定
	public void GetEPos2(int EID,int ID){
		int OID=1-ID;
		if(!STOP){
			EFECT[ID]=EID;
			ecount[EID]=0;
		}
		switch(EFECT[ID]){
			case 1: // 剣振り
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+50; break;
				}
				Epos_y[ID]=pos_y[ID]+40;
				ATSTOP[OID]=1;
				combo[OID]++;
				break;
			case 2: // 胸像
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+50; break;
				}
				Epos_y[ID]=pos_y[ID]+40;
				ATSTOP[OID]=1;
				break;
			case 3: // パンチウェーブ
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+10; break;
					case 1: Epos_x[ID]=pos_x[ID]-10; break;
				}
				Epos_y[ID]=190;
				break;

			case 4: // 一閃
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+40; break;
					case 1: Epos_x[ID]=pos_x[ID]+30; break;
				}
				Epos_y[ID]=pos_y[ID]+40;
				break;
			case 5: // 月牙斬、ゲージを使い切って停止
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]-60; break;
					case 1: Epos_x[ID]=pos_x[ID]-50; break;
				}
				Epos_y[ID]=pos_y[ID]-80;
				STOP=true;gauge[ID]=0;
				break;
			case 6:
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]-80; break;
					case 1: Epos_x[ID]=pos_x[ID]+60; break;
				}
				Epos_y[ID]=70;
				break;
			case 7: // 高さは相手基準
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]+CW[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+40; break;
				}
				Epos_y[ID]=pos_y[OID]+60;
				break;
			case 8: // テカ専用ウェーブ
				switch(REV[ID]){
					case -1: Epos_x[ID]=pos_x[ID]; break;
					case 1: Epos_x[ID]=pos_x[ID]+70; break;
				}
				Epos_y[ID]=pos_y[ID];
				for(int i=0;i<10;i++){
					if(REV[ID]==1) Pos_W_Tech4_Efect_X[i]=Epos_x[ID]+Pos_W_Tech4_Efect_X_Way_L[i];
					else Pos_W_Tech4_Efect_X[i]=Epos_x[ID]+Pos_W_Tech4_Efect_X_Way_R[i];
					Pos_W_Tech4_Efect_Y[i]=Epos_y[ID]+Pos_W_Tech4_Efect_Y_Way[i];
				}
				break;
		}
	}

	// キー入力系
	// モードごとに異なるキー入力のインターフェイス
	// スタート画面、キータイプ

	public void Start_Key(int code){

		switch(code){
			case 74: GameState=1; break;
			default:
		}
	}

	// セレクトレベル、キータイプ
	public void Level_Key(int code){

		switch(code){
			// right
			case 70:
				switch(LEVEL){
					case 1: LEVEL=2; break;
					case 2: LEVEL=3; break;
					case 3: LEVEL=1; break;
					case 4: LEVEL=1; break;
				}
				break;
			case 75: LEVEL=4; break;
			case 74: Level_Selected=true; break;
			case 83:
				switch(LEVEL){
					case 1: LEVEL=3; break;
					case 2: LEVEL=1; break;
					case 3: LEVEL=2; break;
					case 4: LEVEL=3; break;
				}
				break;
			default:
		}
	}

	//コンティニュー、キータイプ
	public void Continue_Key(int code){

		switch(code){
			case 70:
				if(Continue_Key==0) Continue_Key=1;
				break;
			case 74:
				Continue_Selected=true;
				break;
			case 83:
				if(Continue_Key==1) Continue_Key=0;
				break;
			default:
		}
	}

	//select、キータイプ
	public void Select_Key(int code){

		switch(code){
			case 70:
				switch(target){
					case 0: target=1;break;
					case 1: target=2;break;
					case 2: target=0;break;
					case 3: target=0;break;
					default:
				}
				break;
			case 74:
				CHAR[P]=target;
				strcount=0;
				GameState=6;
				break;
			case 75:
				switch(target){
					case 2: target=3;break;
					default:
				}
				break;
			case 83:
				switch(target){
					case 0: target=2;break;
					case 1: target=0;break;
					case 2: target=1;break;
					case 3: target=2;break;
					default:
				}
				break;
			default:
		}
	}

	//disp enemy、キータイプ
	public void DispEnemy_Key(int code){

		switch(code){
			case 74:
				// 表示を早送り
				if(strcount>1&&strcount<135) strcount=135;
				break;
			default:
		}
	}

	//disp bit、キータイプ
	public void DispBit_Key(int code){

		switch(code){
			case 74:
				Bit_count++;
				strcount=2;
				break;
			default:
		}
	}

	//disp score、キータイプ
	public void DispScore_Key(int code){

		switch(code){
			case 74:
				// 表示を早送り
				if(strcount<10010){	
					score[P]+=Rest_Life+Rest_Time+Perfect;		// add to score
					Perfect=0;Rest_Time=0;Rest_Life=0;
					strcount=10010;}
				break;
			default:
		}
	}

	//rank in、キータイプ
	public void RankIn_Key(int code){
		if(strcount<20) return;
		switch(code){
			// up
			case 70:
				if(CharTarget[PosCharTarget]++==CharAlpha.length-1)	CharTarget[PosCharTarget]=0;
				break;
			case 74:
				switch(PosCharTarget){
					case 0: PosCharTarget=1;break;
					case 1: PosCharTarget=2;break;
					case 2: strcount=9999;break;
					default:
				}
				break;
			case 75:
				switch(PosCharTarget){
					case 1: PosCharTarget=0;break;
					case 2: PosCharTarget=1;break;
					default:
				}
				break;
			case 83:
				// down
				if(CharTarget[PosCharTarget]--==0) CharTarget[PosCharTarget]=CharAlpha.length-1;
				break;
			default:
		}
	}

	//display ranking、キータイプ
	public void DispRanking_Key(int code){

		switch(code){
			case 74:
				GameState=0;
				strcount=1;
				break;
			default:
		}
	}

	// 入力コマンド履歴初期化メソッド（最後のキーだけ残す）
	public void Clear_Command(){
		for(int tmp=0;tmp<=2;tmp++) COMMAND[tmp] = 0;
		COMMAND[3] = keycode;
	}

	// 入力コマンド履歴メソッド
	// 技テーブルは後ろから照合する
	public void Log_Command(){
		int com1,com2;
		if(ccount[P]<=2){
			// コマンドログを１つシフト
			for(int tmp=0;tmp<=2;tmp++) COMMAND[tmp]=COMMAND[tmp+1] ;
			// 最新のキーを登録
			COMMAND[3]=keycode;
			// 直近3キーと直近4キーのコマンド
			com1 = COMMAND[1]*10000+COMMAND[2]*100+COMMAND[3];
			com2 = com1+COMMAND[0]*1000000;

			for(int i=COM_LEN;i>=0;i--){
				if(com1==TECH[CHAR_P][i]||com2==TECH[CHAR_P][i]){
					if(Obs_Connect(P,55+i)){
						ChState(P,55+i);
						// 直前の自由意思を許可しない
						N_STATE[P]=0;
						keycode=0;
					}else{
						// 技に移行できない場合は履歴をクリアする
						Clear_Command();
						com1=com2=0;
					}
				}
			}
		}else Clear_Command();
		// 入力間隔カウンタをリセット
		ccount[P]=0;
	}

	// 入力コマンド履歴メソッド２
	public void Log_Command2(int code){
		if(ccount2[P]<=2){
		// コマンドログを１つシフト
			COMMAND2[0]=COMMAND2[1];
			COMMAND2[1]=COMMAND2[2];
			// 最新のキーを登録
			COMMAND2[2]=code;
			// CHK CON
			ALLCOMMAND2 = COMMAND2[0]*10000+COMMAND2[1]*100+COMMAND2[2];
			if(LOCK[P]==0){
				if(ALLCOMMAND2==701070)ChState(P,66);
				else if(ALLCOMMAND2==831183) ChState(P,44);
			}
		}else{
			COMMAND2[0]=0;COMMAND2[1]=0;COMMAND2[2]=code;
		}
		ccount2[P]=0;
	}

	// キーの左右反転
	public int Def_Key(int code){
		if(REV[P]==-1){
			switch(code){
				case 70:return 83;
				case 83:return 70;
				default:return code;
			}
		}else return code;
	}

	//プレイ中のキー入力
	public void Key_Play(){

		switch(keycode){
			case 69:
				if(LOCK[P]==0) J_jump(P);
				break;

			case 70:
				Log_Command();
				Log_Command2(keycode);
				if(LOCK[P]==0){
					switch(STATE[P]){
						case 6: case 66: return;
						default:ChState(P,6); return;
					}
				}else C_STATE[P]=6;
				break;

			case 74:
				//throw
				Log_Command();
				if(Throw(P)){
					ChState(P,52);break;
				}
				if(Obs_Connect(P,50)) {
					ChState(P,50);
					N_STATE[P]=0;
				}
				break;

			case 75:
				Log_Command();
				if(STATE[P]==8){
					ChState(P,53);break;
				}
				if(Obs_Connect(P,51)){
					ChState(P,51);
					// 直前の自由意思を許可しない
					N_STATE[P]=0;
				}
				break;

			case 83:
				Log_Command();
				Log_Command2(keycode);
				if(LOCK[P]==0){
					switch(STATE[P]){
						case 4: case 44: return;
						default:ChState(P,4); return;
					}
				}else C_STATE[P]=4;
				break;
			default:
		}
	}

	public void keyTyped(KeyEvent key) {
	}

	public void keyPressed(KeyEvent key) {

		switch(GameState){
			case 0: Start_Key(key.getKeyCode()); break;
			case 1: if(!Level_Selected) Level_Key(key.getKeyCode()); break;
			case 3: Select_Key(key.getKeyCode()); break;
			case 4: Continue_Key(key.getKeyCode()); break;
			case 5: keycode=Def_Key(key.getKeyCode());Key_Play(); break;
			case 6: DispEnemy_Key(key.getKeyCode()); break;
			case 8: DispBit_Key(key.getKeyCode()); break;
			case 9: DispScore_Key(key.getKeyCode()); break;
			case 10: if(strcount<9999) RankIn_Key(key.getKeyCode()); break;
			case 11: DispRanking_Key(key.getKeyCode()); break;
			default:
		}
	}

	public void keyReleased(KeyEvent key) {
		switch(STATE[P]){
			case 4: ChState(P,0);C_STATE[P]=0;break;
			case 6: ChState(P,0);C_STATE[P]=0;break;
			case 66: ChState(P,0);C_STATE[P]=0;break;
			case 8: switch(key.getKeyCode()){
				case 70: C_STATE[P]=0;break;
				case 83: C_STATE[P]=0;break;
				default:
			} ;break;
			case 53: switch(key.getKeyCode()){
				case 70: C_STATE[P]=0;break;
				case 83: C_STATE[P]=0;break;
				default:
			} ;break;
			default: C_STATE[P]=0;
		}
		// キーを離したこともコマンド履歴に残す
		switch(Def_Key(key.getKeyCode())){
			case 70:Log_Command2(10);break;
			case 83:Log_Command2(11);break;
			default:
		}
	}

	public void jstate(){
		if(life[P]<=0||time<=0){
			STATE_Stop(C);
		}else{
			P=0;
			C=1;
			Cpu();
		}
		for(int i=0;i<=1;i++){
			if(ATSTOP[i]==0){
				switch(STATE[i]){
					case 0:
						if(SP==50){
							if(stcount[i]%2==0) counter(i);
						}else counter(i);
						break;
					case 4:
						counter(i);
						pos_x[i]+=XSP[i]*3/4;//後退のX速度を通常時の3/4にする
						break;
					case 6:
						counter(i);
						pos_x[i]+=XSP[i];
						break;
					case 8: STATE_jump(i);break;
					case 44: step(i); break;
					case 50:
						atcount[i]++;
						STATE_attack(i);
						break;
					case 51:
						atcount[i]++;
						STATE_attack(i);
						break;
					case 52:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 53:
						atcount[i]++;
						STATE_jattack(i);
						break;
					case 55:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 56:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 57:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 58:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 59:
						atcount[i]++;
						TYPE_tech(i);			
						break;
					case 60:
						atcount[i]++;
						TYPE_tech(i);
						break;
					case 66: STATE_Dash(i); break;
					case 72: STATE_guard(i); break;
					case 73: STATE_damage(i); break;
					case 74: STATE_damage_a(i); break;
					case 75: STATE_down(i,XSP[i],YSP[i],4); break;
					case 76: STATE_down(i,XSP[i],YSP[i],6); break;
					case 77: STATE_down_2(i); break;
					case 78: STATE_down_3(i); break;
					case 101: STATE_Win(i); break;
					case 102: STATE_Lose(i); break;
					default: break;
				}
			thcount[i]++;
			stcount[i]++;
			Measure();
			if(PUSH==true) Push();
			}else ATSTOP[i]=0;
		}
		if(TIMER==true) timer();
		Color_Gauge();//Gaugeの色の変化
		ccount[P]++;
		ccount2[P]++;
		Obs_Pos();
	}

	public void ChState(int ID,int S){
		int OID=1-ID;
		switch(S){
			case 0:
				LOCK[ID]=0;
				XSP[ID]=0;
				YSP[ID]=0;
				t_j[ID]=0;
				imgn[ID]=0;
				combo[OID]=0;
				break;
			case 2:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=7;
				break;
			case 4:
				LOCK[ID]=0;
				XSP[ID]=-WSP[ID];
				YSP[ID]=0;
				imgn[ID]=1;
				combo[OID]=0;
				break;
			case 6:
				LOCK[ID]=0;
				XSP[ID]=WSP[ID];
				YSP[ID]=0;
				imgn[ID]=1;
				combo[OID]=0;
				break;
			case 8:
				LOCK[ID]=1;
				imgn[ID]=3;
				break;
			case 44:
				LOCK[ID]=1;
				XSP[ID]=-BJSP[ID];
				imgn[ID]=4;
				break;
			case 50:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=11;
				attype[ID]=0;
				gcount[OID]=0;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 51:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=12;
				attype[ID]=1;
				gcount[OID]=0;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 52:
				LOCK[ID]=1;
				LOCK[OID]=1;
				PUSH=false;
				XSP[ID]=0;
				imgn[ID]=13;
				imgn[OID]=6;
				ChState(OID,-1);
				count[OID]=0;//OIDAt無視時アニメーション指定
				attype[ID]=2;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 53:
				LOCK[ID]=1;
				imgn[ID]=14;
				attype[ID]=3;
				gcount[OID]=0;
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 55:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=15;
				attype[ID]=4;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 56:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=16;
				attype[ID]=5;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 57:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=17;
				attype[ID]=6;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 58:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=18;
				attype[ID]=7;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 59:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=19;
				attype[ID]=8;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 60:
				LOCK[ID]=1;
				XSP[ID]=0;
				imgn[ID]=20;
				attype[ID]=9;
				gcount[OID]=0;
				Add_Gauge(ID,3);
				Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
				break;
			case 66:
				LOCK[ID]=0;
				XSP[ID]=DSP[ID];
				imgn[ID]=2;
				break;
			case 72:
				LOCK[ID]=1;
				imgn[ID]=5;
				Add_Gauge(ID,5);
				Add_Gauge(OID,7);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][9];
				break;
			case 73:
				LOCK[ID]=1;
				imgn[ID]=6;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				dmcount[ID]=AT[CHAR[OID]][attype[OID]][7];
				XSP[ID]=AT[CHAR[OID]][attype[OID]][8];
				break;
			case 74:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=6;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][8];
				break;
			case 75:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=7;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][10];
				YSP[ID]=AT[CHAR[OID]][attype[OID]][11];
				break;
			case 76:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=7;
				Add_Gauge(ID,5);
				Add_Gauge(OID,3);
				XSP[ID]=AT[CHAR[OID]][attype[OID]][10];
				YSP[ID]=AT[CHAR[OID]][attype[OID]][11];
				break;
			case 77:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=8;
				XSP[ID]=6;
				break;
			case 78:
				LOCK[ID]=1;
				t_j[ID]=0;
				imgn[ID]=9;
				break;
			case 101:
				LOCK[ID]=1;
				imgn[ID]=10;
				break;
			case 102:
				LOCK[ID]=1;
				imgn[ID]=8;
				TIMER=false;
				FightState=Fight_End;
				break;
			default:break;
		}
		STATE[ID]=S;
		Def_Dir(ID);
		atcount[ID]=0;
		stcount[ID]=0;
		count[ID]=0;
		Obs_Life(ID);
	}

	public void Def_Dir(int ID){
		int OID=1-ID;
		if(STATE[ID]==102) return;
		if(pos_x[ID]<=pos_x[OID]){//ID<OID
			if(REV[ID]<0) Rev_Sp(ID,STATE[ID],C_STATE[ID]);
		}else{//ID>OID
			if(REV[ID]>0) Rev_Sp(ID,STATE[ID],C_STATE[ID]);
		}
	}

	public void Rev_Sp(int ID,int TMP_STATE,int TMP_C_STATE){
		WSP[ID]*=-1;
		DSP[ID]*=-1;
		JXSP[ID]*=-1;
		BJSP[ID]*=-1;
		REV[ID]*=-1;
		switch(TMP_STATE){
			case 4:
				XSP[ID]=WSP[ID];
				imgn[ID]=1;
				STATE[ID]=6;
				break;
			case 6:
				XSP[ID]=-WSP[ID];
				imgn[ID]=1;
				STATE[ID]=4;
				break;
			case 66:
				XSP[ID]=-WSP[ID];
				imgn[ID]=1;
				STATE[ID]=4;
				break;
			default: break;
		}
		switch(TMP_C_STATE){
			case 4:
				C_STATE[ID]=6;
				break;
			case 6:
				C_STATE[ID]=4;
				break;
			default:break;
		}
	}

	public void Measure(){//2身の距離測定
		DIST_X=Math.abs(pos_x[P]-pos_x[C]);
		DIST_Y=Math.abs(pos_y[P]-pos_y[C]);
	}

	public void Obs_Pos(){
		for(int i=0;i<=1;i++){
			if(pos_x[i]<ACT_AREA_L){
				pos_x[i]=ACT_AREA_L;
			}else if(pos_x[i]>ACT_AREA_H) pos_x[i]=ACT_AREA_H;
		}
	}

	public void Push(){
		if(DIST_X<DIST_MIN&&DIST_Y<55){
			int GAP=(DIST_MIN-DIST_X)/2;
			if(pos_x[C]>pos_x[P]){
				pos_x[P]-=GAP;
				pos_x[C]+=GAP;
			}else{
				pos_x[P]+=GAP;
				pos_x[C]-=GAP;
			}
		}
	}

	public void Obs_Focus(int ID,int FID){
		switch(ID){
			case 0:
				switch(FID){
					case 0: FOCUS_P=false; break;
					case 1: FOCUS_P=true; break;
					default: break;
				}
				break;
			case 1:
				switch(FID){
					case 0: FOCUS_P=true; break;
					case 1: FOCUS_P=false; break;
					default: break;
				}
				break;
		}
	}

	public void step(int ID){
		int Interval_Y=(int)(7-10*t_j[ID]*t_j[ID]);
		pos_x[ID]+=XSP[ID];
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			pos_y[ID]=DEF_POS_Y[ID];
			t_j[ID]=0;
			ChState(ID,C_STATE[ID]);
		}else{
			pos_y[ID]-=Interval_Y;
			t_j[ID]+=0.5;
		}
	}

	public void Obs_Life(int ID){
		if(life[ID]<=0&&time>0&&STATE[ID]<76){
			ChState(ID,76);
			XSP[ID]=15;
			YSP[ID]=20;
		}
	}

	public void STATE_Win(int ID){
		if(SP==50&&stcount[ID]%2==0) return;
		switch(CHAR[ID]){
			case 0:
				if(count[ID]<2) count[ID]++;
				break;
			case 1:
				if(stcount[ID]%3==0) counter(ID);
				break;
			case 2:
				counter(ID);
				break;
			case 3:
				if(count[ID]<8) count[ID]++;
				break;
			default: break;
		}
	}

	public void STATE_Lose(int ID){
		int OID=1-ID;
		switch(STATE[OID]){
			case 4:
				ChState(OID,0);
				break;
			case 6:
				ChState(OID,0);
				break;
			case 66:
				ChState(OID,0);
				break;
			default: break;
		}
		combo[OID]=combo[ID]=0;
		LOCK[OID]=1;
		C_STATE[OID]=0;
	}

	public void STATE_Stop(int ID){//まっすぐ立つ
		switch(STATE[ID]){
			case 4:
				ChState(ID,0);
				break;
			case 6:
				ChState(ID,0);
				break;
			case 66:
				ChState(ID,0);
				break;
			default: break;
		}
	}

	public void STATE_Dash(int ID){
		counter(ID);
		pos_x[ID]+=XSP[ID];
	}

	public void J_jump(int ID){
		switch(STATE[ID]){
			case 0:
				XSP[ID]=0;
				B_jump(ID);
				break;
			case 4:
				XSP[ID]=-JXSP[ID];
				B_jump(ID);
				break;
			case 6:
				XSP[ID]=JXSP[ID];
				B_jump(ID);
				break;
			case 66:
				XSP[ID]=JXSP[ID]*2;
				B_jump(ID);
				break;
			default: break;
		}
	}

	public void B_jump(int ID){//ジャンプのとき
		if(STATE[ID]==66){
			C_STATE[ID]=6;
		}else C_STATE[ID]=STATE[ID];
		ChState(ID,8);
	}

	public void STATE_jump(int ID){
		int OID=1-ID;
		int Interval_Y=(int)(JYSP[ID]-10*t_j[ID]*t_j[ID]);
		if(STATE[OID]<40){
			if(pos_y[OID]==DEF_POS_Y[OID]) Def_Dir(OID);
		}
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			Def_Dir(ID);
			t_j[ID]=0;
			pos_y[ID]=DEF_POS_Y[ID];
			ChState(ID,C_STATE[ID]);
		}else{
			pos_x[ID]+=XSP[ID];
			pos_y[ID]-=Interval_Y;
			t_j[ID]+=0.5;
		}
	}

	public void STATE_jattack(int ID){//空中at
		int OID=1-ID;
		int Interval_Y=(int)(JYSP[ID]-10*t_j[ID]*t_j[ID]);
		if(STATE[OID]<40){
			if(pos_y[OID]==DEF_POS_Y[OID]) Def_Dir(OID);
		}
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			Def_Dir(ID);
			t_j[ID]=0;
			pos_y[ID]=DEF_POS_Y[ID];
			ChState(ID,C_STATE[ID]);
		}else{
			pos_x[ID]+=XSP[ID];
			pos_y[ID]-=Interval_Y;
			t_j[ID]+=0.5;
			if(stcount[ID]==AT[CHAR[ID]][attype[ID]][2]) count[ID]++;
			if(pos_y[ID]<=pos_y[OID]+40){
				switch(STATE[OID]){
					case 4:
						if(Reach_J(ID)){
							gcount[OID]=0;
							GetEPos2(2,OID);
							ChState(OID,72);
						}
						break;
					case 57:
						if(Reach_J(ID)){
							if(CHAR[OID]==1&&atcount[OID]<8){
								B_Tech3_Flag[OID]=1;
								LOCK[OID]=1;
								STATE[ID]=100;
							}else Hit(ID,true,73);//シールド発動しない場合
						}
						break;
					case 72:
						if(Reach_J(ID)){
							gcount[OID]=0;
							GetEPos2(2,OID);
							ChState(OID,72);
						}
						break;
					case 74:break;
					case 76:break;
					case 77:break;
					case 78:break;
					case 102:break;
					default:
						if(pos_y[OID]==DEF_POS_Y[OID]){//地上にいるとき
							if(Reach_J(ID)){
								GetEPos2(1,OID);
								Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
								ChState(OID,73);
							}
						}else{//空中にいるとき
							if(Reach_J(ID)){
								GetEPos2(1,OID);
								Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
								ChState(OID,74);
							}
						}
						break;
				}
			}
		}
	}

	public boolean Reach_J(int ID){
		if(atcount[ID]>=AT[CHAR[ID]][attype[ID]][1]&&atcount[ID]<AT[CHAR[ID]][attype[ID]][2]){//有効範囲チェック
			if(DIST_X<=AT[CHAR[ID]][attype[ID]][4]&&DIST_Y<=AT[CHAR[ID]][attype[ID]][5]){//距離チェック
				atcount[ID]=AT[CHAR[ID]][attype[ID]][2];//二重ヒット阻止のため
				return true;
			}
		}
		return false;
	}

	public void STATE_damage_a(int ID){//空中Damage
		int Interval_Y=(int)(10-5*t_j[ID]*t_j[ID]);
		if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){
			t_j[ID]=0;
			thcount[ID]=0;
			pos_y[ID]=DEF_POS_Y[ID];
			ChState(ID,C_STATE[ID]);
		}else{
			pos_y[ID]-=Interval_Y;
			pos_x[ID]-=XSP[ID]*REV[ID];
			t_j[ID]+=0.7;
			if(stcount[ID]==1) count[ID]=1;
			else if(stcount[ID]==dmcount[ID]-1) count[ID]=0;
		}
	}

	/*------------------
	状態遷移（外部関数）
	------------------*/
public void STATE_down(int ID,int VX,int VY,int G){	/*落ちていく状態*/
int Interval_Y;
	Interval_Y=(int)(VY-G*t_j[ID]*t_j[ID]);
	if(DEF_POS_Y[ID]-pos_y[ID]<=-Interval_Y){	/*ダウンしたとき*/
		t_j[ID]=0;
		pos_y[ID]=DEF_POS_Y[ID];
		if(C_STATE[ID]==4&&STATE[ID]==75){
			ChState(ID,78);

		}else{
			ChState(ID,77);

		}
	}else{		/*空中にいるとき*/

		if(t_j[ID]==0){
			t_j[ID]+=0.1;	/*自由落下*/
		}else{
			pos_y[ID]-=Interval_Y;
			pos_x[ID]-=VX*REV[ID];
			t_j[ID]+=0.5;
			if(count[ID]<len[ID][imgn[ID]]-1)count[ID]++;
		}
	}
}

public void STATE_down_2(int ID){

	if(t_j[ID]>=6){	/*復帰状態*/
		if(life[ID] <= 0 && FightState == Fight_Play){
			ChState(ID,102);
		}else{
			ChState(ID,C_STATE[ID]);
		}
		t_j[ID]	=0;
		thcount[ID] = 0;

	}else if(t_j[ID]>=4){

		pos_y[ID]=DEF_POS_Y[ID];
		t_j[ID]++;

	}else if(t_j[ID]>=2){

		pos_x[ID]-=XSP[ID]*REV[ID];
		pos_y[ID]+=10;
		t_j[ID]++;

	}else if(t_j[ID]<2){

		if(t_j[ID]==0){
			BGY++;		/*ヒットストップ*/
			GetEPos2(3, ID);
			pos_x[ID]-=XSP[ID]*REV[ID];
			pos_y[ID]-=10;

		}else if(t_j[ID]==1){
			BGY=DEF_BGY;
			pos_x[ID]-=XSP[ID]*REV[ID];
			pos_y[ID]-=10;
		}
		t_j[ID]++;
	}

}

public void STATE_down_3(int ID){
	/*打撃投げ時の演出*/
	if(count[ID] == len[ID][imgn[ID]] -1){
		ChState(ID,C_STATE[ID]);
		thcount[ID] = 0;
	}else{
		pos_x[ID]-=18*REV[ID];
		count[ID]++;
	}
}

public boolean Obs_Connect(int ID,int state){
	/*キャラ別状態遷移割り込み制約*/
	switch(CHAR[ID]){
	case 0:/*Dicky*/
		/*同じ技の最中なら予約だけする*/
		if(state==58 && STATE[ID]==58){
		N_STATE[ID] = state;
		return false;
		}
		/*ゲージが足りないときは出せない*/
		if(state==56&&gauge[ID]<MAX_GAUGE)return false;
		break;
	case 1:/*Berad*/
		/*ゲージチェック*/
		if(state==58&&gauge[ID]<MAX_GAUGE)return false;
		break;
	case 2:/*Weincher*/
		/*打撃投げをした後は、不可能*/
		if(state==57&&W_Tech3_Flag[ID] == 1)return false;
		/*ゲージチェック*/
		if(state==58&&gauge[ID]<MAX_GAUGE)return false;
		break;
	case 3:/*Gurara*/
		/*ゲージとフラグのチェック*/
		if(state==57&&(gauge[ID]<MAX_GAUGE||G_tech3_Flag))return false;
		/*ゲージ満タンのチェック*/
		if(STATE[ID] == 55){
			if(state == 56)return true;
			if(state == 57&&gauge[ID] == MAX_GAUGE&&!G_tech3_Flag)return true;
		}
		break;
	default:
		break;
	}
	if(LOCK[ID]==0)return true;
	if(STATE[ID]==state)return false;	/*既に同じ状態のときは無効*/
	if(STATE[ID]>=55)return false; 	/*攻撃とダメージ系をする場合は中断は不可能*/

	if(state == 50){
		if(STATE[ID] == 51)return false;	
	}else if(state == 51){
		if(STATE[ID] == 50 && stcount[ID] <= AT[CHAR[ID]][0][2] &&
		   DIST_X <= AT[CHAR[ID]][0][4] && DIST_Y <= AT[CHAR[ID]][0][5]){	/*攻撃範囲の時だけ*/

			if(N_STATE[ID] < 55){	/*攻撃状態以上の移行を認めない*/
				N_STATE[ID] = state;
				return false;
			}
		}
	}else if(state >= 55){
		if(STATE[ID] == 50){
			if(stcount[ID] <= AT[CHAR[ID]][0][2]){
				N_STATE[ID] = state;
				return false;
			}
		}else if(STATE[ID] == 51){
			if(stcount[ID] <= AT[CHAR[ID]][1][2]){
				N_STATE[ID] = state;
				return false;
			}
		}
	}
	return false;
}

/*--------
   判定
--------*/

public boolean Reach(int ID){/*判定チェック*/
//攻撃範囲の判定

	int OID=1-ID;

	if(atcount[ID]>=AT[CHAR[ID]][attype[ID]][1]&&atcount[ID]<AT[CHAR[ID]][attype[ID]][2]
	&&DIST_X<=AT[CHAR[ID]][attype[ID]][4]&&DIST_Y<=AT[CHAR[ID]][attype[ID]][5]
	&&((REV[ID]==1&&pos_x[ID]<=pos_x[OID])||(REV[ID]==-1&&pos_x[ID]>=pos_x[OID]))){
		atcount[ID]=AT[CHAR[ID]][attype[ID]][2];
		return true;
	}
	return false;				/*範囲外ならfalse*/
}

public void Hit(int ID,boolean hit,int OSTATE){
/*ヒット時に相手に与えるダメージとガードされた時の処理*/
	int OID=1-ID;
	if(hit){	/*命中したエフェクト*/
		GetEPos1(1,ID,OID,AT[CHAR[ID]][attype[ID]][12],AT[CHAR[ID]][attype[ID]][13]);
		Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
	}else{
		gcount[OID]=0;
		GetEPos1(2,ID,OID,AT[CHAR[ID]][attype[ID]][12],AT[CHAR[ID]][attype[ID]][13]);
	}
	ChState(OID,OSTATE);
	Obs_Focus(ID,AT[CHAR[ID]][attype[ID]][6]);
}

public void STATE_attack(int ID){
	/*アタック連続技*/
	int OID=1-ID;
	if(N_STATE[ID]>=1&&stcount[ID]>AT[CHAR[ID]][attype[ID]][1]&&
	stcount[ID]<=AT[CHAR[ID]][attype[ID]][2]){	/*予約状態がある時*/
		ChState(ID,N_STATE[ID]);
		N_STATE[ID]=0;
		gcount[OID]=0;	/*ヒットしなかった場合も*/
	}else if(count[ID]++==len[ID][imgn[ID]]-1)ChState(ID,C_STATE[ID]);
	else		/*モーション共通部分*/
	OtherState(ID,OID,73,74);
}

public void OtherState(int ID,int OID,int StandDamState,int AirDamState){
	/*攻撃時の判定、相手の動きパターン*/
		switch(STATE[OID]){
		case 4:
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 72: /*地上ガード*/
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 74:	/*空中のけぞり*/
		case 76:	/*ふっとび*/
		case 77:	/*ダウン*/
		case 78:
		case 102:
			break; /*共に判定はなし*/
		default:	/*他の状態*/
			if(pos_y[OID]!=DEF_POS_Y[OID]){	/*空中にいるとき*/
				if(Reach(ID))Hit(ID,true,AirDamState);
			}else{	/*地上*/	
				if(Reach(ID))Hit(ID,true,StandDamState); 
			}
			break;
		}

}

public void STATE_guard(int ID){	/*ガード状態*/
	int OID=1-ID;
	if(ecount[1] >= 1){
		if(pos_x[ID] > ACT_AREA_L&&pos_x[ID] < ACT_AREA_H)pos_x[ID]-=XSP[ID]*REV[ID];
		else if(G_tech1_Flag[OID] == 0&&G_tech3_Flag == false&&W_Tech3_Flag[OID] == 0&&
			(STATE[OID] == 50||STATE[OID] == 51||STATE[OID] == 53))pos_x[OID] += REV[ID] * 8;
	}
	if(gcount[ID]++>=AT[CHAR[OID]][attype[OID]][3]){
		thcount[ID]=0;
		ChState(ID,C_STATE[ID]);
	}
}

public void STATE_damage(int ID){	/*ダメージあり状態*/
	int OID=1-ID;
	if(stcount[ID]==dmcount[ID]){
		thcount[ID]=0;
		XSP[ID]=0;
		ChState(ID,C_STATE[ID]);
	}else if(stcount[ID]==dmcount[ID]-1)count[ID]=0;
	else if(stcount[ID]==1)count[ID]=1;
	if(stcount[ID]==2){
		if(pos_x[ID] > ACT_AREA_L&&pos_x[ID] < ACT_AREA_H)pos_x[ID]-=XSP[ID]*REV[ID];
		else if(G_tech3_Flag == false&&W_Tech3_Flag[OID] == 0&&
			(STATE[OID] == 50||STATE[OID] == 51||STATE[OID] == 53))pos_x[OID] += REV[ID] * 6;
	}
}

	/*--------------------------------------
	  投げ技（関連)
	--------------------------------------*/

public boolean Throw(int ID){	/*投げが成立するか*/
	int OID=1-ID;
	if(STATE[ID]==6&&pos_y[OID]==DEF_POS_Y[OID]&&STATE[OID]<72&&DIST_X<DIST_MIN+10
	&&thcount[OID]>=3){
		return true;
	}
	return false;
}

public boolean Throw_tech(int ID){	/*投げ技が成立するか*/
	int OID=1-ID;
	if(pos_y[OID]==DEF_POS_Y[OID]&&STATE[OID]!=72&&STATE[OID]<74
	&&(DIST_X<=AT[CHAR[ID]][attype[ID]][4]||STATE[OID]==73)&&thcount[OID]>=3){
		return true;
	}
	return false;
}

/*----------
必殺技処理
----------*/

public void TYPE_tech(int ID){	/*タイプ共通技関連*/
int OID=1-ID;
	switch(STATE[ID]){
		case 52:
			switch(CHAR[ID]){
			case 0:D_tech0(ID);break;
			case 1:B_tech0(ID);break;
			case 2:W_tech0(ID);break;
			case 3:G_tech0(ID);break;
			}
			break;
		case 55:
			switch(CHAR[ID]){
			case 0:D_tech1(ID);break;
			case 1:
				if(!(atcount[ID]>1||Throw_tech(ID))){
					STATE[ID] = 59;
					if(STATE[OID]==72)ChState(OID,72);
				}
				else B_tech1(ID);
				break;
			case 2:W_tech1(ID);break;
			case 3:G_tech1(ID);break;
			}
			break;
		case 56:
			switch(CHAR[ID]){
			case 0:D_tech2(ID);break;
			case 1:B_tech2(ID);break;
			case 2:W_tech2(ID);break;
			case 3:G_tech2(ID);break;
			}
			break;
		case 57:
			switch(CHAR[ID]){
			case 1:B_tech3(ID);break;
			case 2:W_tech3(ID);break;
			case 3:G_tech3(ID);break;
			}
			break;
		case 58:
			switch(CHAR[ID]){
			case 0:D_tech3_1(ID);break;
			case 1:
			if(atcount[ID] == 1)GetEPos2(5,ID);
			if(!(atcount[ID]>1||Throw_tech(ID))){
				STATE[ID] = 59;
				if(STATE[OID]==72)ChState(OID,72);
			}
			else B_tech4(ID);
			break;
			case 2:W_tech4(ID);
				break;
			}
			break;
		case 59:
			switch(CHAR[ID]){
			case 0:D_tech3_2(ID);break;
			case 1:B_tech_esc(ID);break;
			}
			break;
		case 60:
			switch(CHAR[ID]){
			case 0:D_tech4(ID);break;
			}
			break;

		}
}

	/*-----------
	  心像魔獣
	-----------*/
public void D_tech0(int ID){	/*挑発*/
	int OID=1-ID,Interval_Y;
	Interval_Y=(int)(20-5*t_j[OID]*t_j[OID]); /*自由落下*/

	if(atcount[ID]==1){
		pos_x[OID]=pos_x[ID]+REV[ID]*35;
		pos_y[OID]=pos_y[OID]-5;
		GetEPos2(4,OID);
		ATSTOP[ID]=1;
	}else if(atcount[ID]<=3){
		pos_x[OID]+=3*REV[OID];
	}else if(atcount[ID]==4){
		imgn[OID]=7;
	}else{
		if(DEF_POS_Y[OID] - pos_y[OID] <= -Interval_Y){
			PUSH=true;
			pos_y[OID]=DEF_POS_Y[OID];
			LOCK[OID]=1;
			if(OID==1)t_j[OID]= -1; else t_j[OID]=0;
			imgn[OID]=8;
			count[OID]=0;
			XSP[OID]= -6;
			STATE[OID]=77;
			Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
			ChState(ID,C_STATE[ID]);
		}else{
			if(t_j[OID]==0)t_j[OID]+=0.1; /*空中にいるとき自由落下*/
			else{
				pos_y[OID]-=Interval_Y;
				pos_x[OID]+=20*REV[OID];
				t_j[OID]+=0.5;
				if(count[OID]<len[OID][imgn[OID]]-1)count[OID]++;
			}
		}
	}
	if(count[ID]<len[ID][imgn[ID]]-1)count[ID]++;
}

public void D_tech1(int ID){	/*幻槍*/
	int OID=1-ID;
	switch(stcount[ID]){
	case 1:
		count[ID]++;
		pos_x[ID]+=10*REV[ID];
		break;
	case 2:
		count[ID]++;
		break;
	case 3:count[ID]++;
		OtherState(ID,OID,76,76);
		gcount[OID]=0; /*相手がガード中でも中断しない*/
		break;
	case 4:	/*Hstop*/
		BGY+=3;
		pos_x[ID]=pos_x[ID]+20*REV[ID];
		GetEPos2(3,ID);
		count[ID]++;
		break;
	case 5:BGY= DEF_BGY; 
		break;
	case 10:count[ID]++;
		break;
	case 11:ChState(ID,C_STATE[ID]);
		break;
	}
}

/*S撃：沸豎雷*/
public void D_tech4(int ID){
int OID=1-ID;
	switch(STATE[OID]){
		case 4:
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 72:
			if(Reach(ID))Hit(ID,false,72); /*地上ガードと同じ*/
			break;
		case 74:	/*空中のけぞり*/
		case 76:	/*ふっとび*/
		case 77:	/*ダウン*/
		case 78:
		case 102:
			break; /*共に判定はなし*/
		default:	/*他の状態*/
		if(YSP[OID]!=30)
			if(Reach(ID))Hit(ID,true,75);
			break;
		}
		switch(stcount[ID]){
		case 1://step up
		pos_x[ID]+=15*REV[ID];
		break;
		case 2://jump
		count[ID]++;
		break;
		case 5://fall
		count[ID]--;
		break;
		}
		if(stcount[ID]>=2)jump(ID,25,REV[ID]*7,20);
}

public void jump(int ID,int V,int VX,int VY){
int Interval_Y;
	Interval_Y=(int)(V-VY*t_j[ID]*t_j[ID]);
	if(DEF_POS_Y[ID] - pos_y[ID] <= -Interval_Y){	/*着地したとき*/
		t_j[ID]= 0;
		pos_y[ID]=DEF_POS_Y[ID];
		Def_Dir(ID);
		ChState(ID,C_STATE[ID]);
	}else{
		pos_x[ID]+=VX;
		pos_y[ID]-=Interval_Y;
		t_j[ID]+=0.5;
	}
}

   //S撃：天雷痛
   public void D_tech3_1(int ID){
   int OID=1-ID;
	OtherState(ID,OID,73,74);
	switch(stcount[ID]){
        case 1:count[ID]++;
	   pos_x[ID]+=REV[ID]*20;       
	   break;
	case 2:count[ID]++;
	   pos_x[ID]+=REV[ID]*20;
	   break;
	case 3:
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);		/*このときのみ必殺技の続き*/
	   	N_STATE[ID] = 0;
	   }else{
	   pos_x[ID]+=REV[ID]*10;
	   }
	   break;
	case 4:
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);
	   	N_STATE[ID] = 0;
	   }
	   break;
	case 5:
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);
	   	N_STATE[ID] = 0;
	   }
	   break;
	case 6:
	   if(N_STATE[ID]==58){
	   	ChState(ID,59);
	   	N_STATE[ID] = 0;
	   }else{
	   count[ID]--;
	   }
	   break;
        case 7:
        ChState(ID,C_STATE[ID]); 
	   break;
	}
	}

	   public void D_tech3_2(int ID){
	   int OID=1-ID;
 	switch(STATE[OID]) {    
          case 4:
			if(Reach(ID))Hit(ID,false,72);
			break;
		case 72:
			if(Reach(ID))Hit(ID,false,72); /*地上ガードと同じ*/
			break;
		case 74:	/*空中のけぞり*/
		case 76:	/*ふっとび*/
		case 77:	/*ダウン*/
		case 78:
		case 102:	
			break;
            default:
			   if(Reach(ID))Hit(ID,true,75);
			break;
            }
	switch(stcount[ID]){
	case 1:count[ID]=1;
		break;
	case 2:count[ID]=2;
		break;
	case 4:count[ID]=3;
		break;
	case 5:count[ID]=0;
		imgn[ID]=0;
		break;
	}
	jump(ID,10,REV[ID]*15,5);
	}

/*逆鱗*/
public void D_tech2(int ID){
int OID=1-ID,px=20*REV[OID];
	switch(STATE[OID]){ 
		case 4:
			if(Reach(ID)){
				pos_x[OID]=pos_x[OID]-px;
				gcount[OID]=0;	/*カウントアップさせない*/
				GetEPos2(2,OID);
				ChState(OID,72);
			}
			break;
		case 72:
			if(Reach(ID)){
				pos_x[OID]=pos_x[OID]-px;
				gcount[OID]=0;
				GetEPos2(2,OID);
				ChState(OID,72);
			}
			break;
		case 74:
		case 76:
		case 77:
		case 78:
		case 102:
			break;
		default:
			if(atcount[ID] == AT[CHAR[ID]][attype[ID]][1]){
				if(DIST_X <= 130 && DIST_Y <= 70){
					atcount[ID] = AT[CHAR[ID]][attype[ID]][2] ;
					GetEPos2(1,OID);
					Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
					ChState(OID,76);
				}
			}else{
			if(Reach(ID)){
				GetEPos2(1,OID);
				Sub_Life(ID,OID,AT[CHAR[ID]][attype[ID]][0]);
				ChState(OID,76);
			}
			}
			break;
		}

	switch(stcount[ID]){
		case 1:
	GetEPos2(5,ID);
		break;
		case 2:
	count[ID]=2;
	GetEPos2(6,ID);
		break;
		case 10:
	ChState(ID,0);
		break;
	}
}

	public void B_tech0(int ID) {
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 1:
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;

			GetEPos2(4, OID);// 浮かせる
			ATSTOP[ID] = 1;
			pos_y[OID] -= 5;
			break;

		case 7:
			count[ID]++;

			pos_x[OID] += 5 * REV[OID];
			break;
		case 9:
			GetEPos1(1, OID, ID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			count[ID]++;

			// バックステップ
			pos_x[OID] -= 40 * REV[OID];
			pos_y[OID] = DEF_POS_Y[OID];
			ChState(OID, 77);
			break;
		case 10:
			count[ID]++;
			// 相手をやや引き離す
			pos_x[OID] -= 20 * REV[OID];
			break;
		case 14:
			count[ID]++;
			break;
		case 15:
			ChState(ID, C_STATE[ID]);

			PUSH = true;
			break;
		default:
			break;
		}
	}

	public void B_tech1(int ID) {
		int OID = 1 - ID;
		int Interval_Y = (int) (30 - 7 * t_j[ID] * t_j[ID]);

		switch (atcount[ID]) {
		case 1:
			PUSH = false;

			LOCK[OID] = 1;
			STATE[OID] = 100;
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;

			GetEPos2(4, OID);// 浮かせる
			ATSTOP[ID] = 1;

			Def_Dir(OID);
			Obs_Focus(ID, 1);
			break;
		case 2:
			// 浮かせる

			imgn[OID] = 7;
			count[OID] = 2;

			// 自分を舞い上がらせる
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= Interval_Y;
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;
			pos_y[OID] = pos_y[ID];

			t_j[ID] += 0.5; // タイマーカウンタ
			break;

		case 9:
			pos_y[ID] = DEF_POS_Y[ID];
			pos_y[OID] = DEF_POS_Y[OID];
			break;
		case 10:
			BGY += 2;
			break;
		case 11:
			BGY = DEF_BGY;

			LOCK[OID] = 1;
			if (OID == 1) {
				t_j[OID] = -1;
			} else {
				t_j[OID] = 0;
			}
			imgn[OID] = 8;
			count[OID] = 0;
			XSP[OID] = 6;

			STATE[OID] = 77;

			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			break;
		case 12:
			imgn[ID] = 0;
			count[ID] = len[ID][imgn[ID]] - 1;
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] -= 15;
			break;
		case 13:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] -= 7;
			break;
		case 14:
			pos_x[ID] -= 10 * REV[ID];
			break;
		case 15:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] += 7;
			break;
		case 16:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] = DEF_POS_Y[ID];
			PUSH = true;
			t_j[ID] = 0.0f; // 重力タイマーリセット
			ChState(ID, C_STATE[ID]);
			break;
		default:
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= Interval_Y;
			// 壁際押し出し
			if (pos_x[ID] < ACT_AREA_L + 20) {
				pos_x[ID] = ACT_AREA_L + 20;
			} else if (pos_x[ID] > ACT_AREA_H - 20) {
				pos_x[ID] = ACT_AREA_H - 20;
			}
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;
			pos_y[OID] = pos_y[ID];
			t_j[ID] += 0.5;
			break;
		}
		// アニメの最後のコマを超えてカウントさせない
		if (count[ID] < len[ID][imgn[ID]] - 1) {
			count[ID]++;
		}
	}

	// 上方向への投げ技
	public void B_tech2(int ID) {
		int Interval_Y = (int) (35 - 15 * t_j[ID] * t_j[ID]);
		int OID = 1 - ID;

		boolean Throw_ck; // 投げ技チェック用変数
		switch (atcount[ID]) {
		case 6:
			Throw_ck = Throw_tech(ID);
			if (Throw_ck) {
				LOCK[OID] = 1;
				imgn[OID] = 6;
				count[OID] = 0;
				STATE[OID] = 100;

				GetEPos2(7, OID);

				Obs_Focus(ID, 1);
				count[ID]++;
				pos_x[ID] = pos_x[OID];
				pos_y[ID] = DEF_POS_Y[OID] - CH[OID];
				break;
			}
			pos_x[ID] += 12 * REV[ID];
			pos_y[ID] -= Interval_Y;
			t_j[ID] += 0.5;
			atcount[ID] = 100;
			break;
		case 7:
			count[ID]++;
			break;

		case 8:
			count[ID]++;
			pos_x[ID] = pos_x[OID] + 30 * REV[ID];
			pos_y[ID] += 10;
			break;
		case 9:
			count[ID]++;
			pos_y[ID] += 20;
			break;
		case 10:
			count[ID]++;
			pos_y[ID] = DEF_POS_Y[OID];
			ChState(ID, 0);
			ChState(OID, 73);
			count[OID] = 1;
			break;
		case 101: // 100から繰り上がるとき
			ChState(ID, 0);
			pos_y[ID] = DEF_POS_Y[OID];
			break;
		default:
			pos_x[ID] += 12 * REV[ID];
			pos_y[ID] -= Interval_Y;
			t_j[ID] += 0.5; // タイマーカウンタ
			break;
		}
	}

	// 緊急回避ESCAPE
	public void B_tech_esc(int ID) {
		if (imgn[ID] == 18) {
			if (count[ID] != 1) {
				count[ID]++;
			} else if (atcount[ID] == 5) {
				ChState(ID, 0);
			}
		} else if (count[ID] < len[ID][imgn[ID]] - 2) {
			count[ID]++;
		} else {
			ChState(ID, 0);
		}
	}

	public void B_tech3(int ID) {
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 9:
			count[ID] = 4;
			break;
		case 10:
			ChState(ID, C_STATE[ID]);
			break;

		// つかみ技
		case 48:
			pos_x[OID] = pos_x[ID] + REV[ID] * 35;
			pos_y[OID] = DEF_POS_Y[OID] - 30;
			count[ID] = 1;
			break;
		case 49:
			pos_y[OID] = DEF_POS_Y[OID] - 20;
			imgn[OID] = 7;
			count[OID] = 0;
			count[ID]++;
			break;
		case 50:
			Obs_Focus(ID, 1);
			count[OID] = 1;
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= 40;
			break;
		case 51:
			pos_x[ID] += 10 * REV[ID];
			pos_y[ID] -= 20;
			pos_y[OID] = DEF_POS_Y[OID] - 10;
			count[ID]++;
			break;
		case 52:
			pos_y[ID] += 15;
			break;
		case 53:
			pos_y[ID] += 20;
			pos_y[OID] += 10;
			count[OID]--;
			BGY -= 3;
			GetEPos1(1, ID, OID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);
			break;
		case 54:
			pos_y[OID] -= 10;
			XSP[OID] = 15;
			YSP[OID] = 5;
			ChState(OID, 76);
			BGY += 3;

			count[ID]--;
			break;
		case 55:
			pos_x[ID] -= 6 * REV[ID];
			pos_y[ID] -= 3;
			break;
		case 56:
			pos_x[ID] -= 6 * REV[ID];
			imgn[ID] = 0;
			count[ID] = 0;
			break;
		case 57:
			pos_x[ID] -= 6 * REV[ID];
			pos_y[ID] += 5;
			break;
		case 58:
			pos_x[ID] -= 6 * REV[ID];
			pos_y[ID] = DEF_POS_Y[ID];
			PUSH = true;
			break;
		case 59:
			ChState(ID, C_STATE[ID]);
			break;

		default:
			if (B_Tech3_Flag[ID] == 1) {
				Obs_Focus(ID, 1);
				B_Tech3_Flag[ID] = 0;
				Def_Dir(ID);
				Def_Dir(OID); // 相手の方向転換
				PUSH = false;

				if (pos_x[ID] < ACT_AREA_L + 30) {
					pos_x[ID] = ACT_AREA_L + 30;
				} else if (pos_x[ID] > ACT_AREA_H - 30) {
					pos_x[ID] = ACT_AREA_H - 30;
				}

				// 定位置の位置を微調整する
				pos_x[OID] += 30 * REV[OID];
				GetEPos2(4, OID);
				pos_x[OID] -= 30 * REV[OID];

				atcount[ID] = 46;
			}
			break;
		}
	}

	public void B_tech4(int ID) {
		int OID = 1 - ID;

		// 壁際押し出し
		if (atcount[ID] <= 35) {
			if (pos_x[ID] < ACT_AREA_L + 30) {
				pos_x[ID] = ACT_AREA_L + 30;
			} else if (pos_x[ID] > ACT_AREA_H - 30) {
				pos_x[ID] = ACT_AREA_H - 30;
			}
		}
		switch (atcount[ID]) {
		case 1:
			imgn[OID] = 6;
			count[OID] = 0;
			PUSH = false;

			Obs_Focus(ID, 1);

			// 相手を空中に持ち上げる
			LOCK[OID] = 1;
			STATE[OID] = 100;
			if (pos_x[ID] < ACT_AREA_L + 30) {
				pos_x[ID] = ACT_AREA_L + 30;
			} else if (pos_x[ID] > ACT_AREA_H - 30) {
				pos_x[ID] = ACT_AREA_H - 30;
			}
			pos_x[OID] = pos_x[ID] + REV[ID] * 30;
			break;

		case 3:
			GetEPos2(4, OID);// 浮かせる
			ATSTOP[ID] = 1;

			imgn[OID] = 7;
			count[OID] = 0;

			Def_Dir(OID);
			REV[OID] *= -1;
			break;

		case 5:
			pos_x[OID] -= 10 * REV[OID];
			pos_y[OID] -= 50;
			count[OID] = 1;
			count[ID]++;
			break;

		case 6:
			REV[ID] *= -1;
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] -= 25;

			count[ID] = 2;
			break;
		case 7:
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] += 25;
			count[OID] = 2;
			break;
		case 8:
			pos_x[OID] -= 10 * REV[OID];
			pos_y[OID] = DEF_POS_Y[OID];
			BGY += 3;

			Sub_Life(ID, OID, 6);

			GetEPos2(3, OID);

			count[ID]--;
			break;
		case 9:
			BGY = DEF_BGY;
			break;

		case 11:
			REV[OID] *= -1;
			pos_x[OID] -= 15 * REV[OID];
			pos_y[OID] -= 50;
			count[OID] = 1;
			count[ID]++;
			break;

		case 12:
			REV[ID] *= -1;
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] -= 25;
			break;
		case 13:
			pos_x[OID] -= 25 * REV[OID];
			pos_y[OID] += 25;
			count[OID] = 2;

			break;
		case 14:
			pos_x[OID] -= 10 * REV[OID];
			pos_y[OID] = DEF_POS_Y[OID];
			BGY += 3;
			Sub_Life(ID, OID, 6);
			GetEPos2(3, OID);

			count[ID]--;
			break;
		case 15:
			BGY = DEF_BGY;
			break;

		case 18:
			count[ID]++;

			pos_x[OID] = pos_x[ID];
			pos_y[OID] -= 55;
			break;

		case 19:
			REV[OID] *= -1;
			pos_y[OID] -= 50;

			break;
		case 20:
			pos_y[OID] -= 45;
			break;
		case 21:
			REV[OID] *= -1;
			pos_y[OID] -= 38;

			break;
		case 22:
			pos_y[OID] -= 30;
			break;
		case 23:
			REV[OID] *= -1;
			pos_y[OID] -= 20;

			count[ID]++;
			break;
		case 24:
			pos_y[OID] -= 10;
			break;
		case 25:
			REV[OID] *= -1;
			pos_y[ID] -= 40;

			count[ID]++;
			break;
		case 26:
			pos_y[ID] -= 33;
			pos_y[OID] += 10;
			break;
		case 27:
			REV[OID] *= -1;
			pos_y[ID] -= 20;
			pos_y[OID] += 20;
			break;
		case 28:
			pos_y[ID] -= 10;
			pos_y[OID] += 30;
			break;
		case 29:
			REV[OID] *= -1;
			pos_y[ID] -= 7;
			pos_y[OID] = pos_y[ID];
			GetEPos2(4, OID);
			ATSTOP[ID] = 1;
			count[ID]++;
			break;
		case 30:
			count[ID]++;
			pos_y[ID] -= 2;
			pos_y[OID] -= 2;
			break;

		case 31:
			count[OID]--;
			pos_y[OID] = pos_y[ID] + 30;
			break;
		case 32:
			pos_y[ID] += 10;
			pos_y[OID] += 10;
			break;
		case 33:
			pos_y[ID] += 20;
			pos_y[OID] += 20;
			break;
		case 34:
			pos_y[ID] += 32;
			pos_y[OID] += 32;
			break;
		case 35:
			pos_y[ID] += 22;
			pos_y[OID] = DEF_POS_Y[OID];
			Sub_Life(ID, OID, 20);
			BGY += 3;
			break;
		case 36:
			BGY = DEF_BGY;
			break;

		case 38:
			pos_y[ID] -= 15;

			// 空中状態
			imgn[OID] = 8;
			count[OID] = 0;
			XSP[OID] = 6;
			STATE[OID] = 77;

			imgn[ID] = 0;
			count[ID] = len[ID][imgn[ID]] - 1;
			pos_x[ID] -= 15 * REV[ID];
			break;
		case 39:
			pos_x[ID] -= 15 * REV[ID];
			pos_y[ID] -= 7;
			break;
		case 40:
			pos_x[ID] -= 15 * REV[ID];
			pos_y[ID] += 7;
			break;
		case 41:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] += 15;
			break;
		case 42:
			pos_x[ID] -= 10 * REV[ID];
			pos_y[ID] = DEF_POS_Y[ID];
			PUSH = true;

			t_j[ID] = 0.0f; // 重力タイマーリセット
			ChState(ID, C_STATE[ID]);
			break;
		default:
			break;
		}
	}

	public void W_tech0(int ID) {
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 1:
			pos_x[OID] = pos_x[ID] + REV[ID] * 20;
			GetEPos2(4, OID);// 浮かせる
			pos_y[OID] -= 5;
			break;

		case 5:
			count[ID]++;
			break;
		case 6:
			GetEPos1(1, ID, OID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			// 距離を近づける
			pos_x[OID] -= 10 * REV[OID];

			count[ID]++;
			count[OID] = 1;
			break;
		case 10:
			GetEPos1(1, ID, OID, AT[CHAR[ID]][attype[ID]][12], AT[CHAR[ID]][attype[ID]][13]);
			Sub_Life(ID, OID, AT[CHAR[ID]][attype[ID]][0]);

			count[ID]++;

			imgn[OID] = 7;
			count[OID] = 0;

			pos_x[OID] -= 30 * REV[OID];

			break;
		case 11:
			count[ID]++;
			// 相手を浮かせ状態にする
			ChState(OID, 77);
			break;

		case 12:
			imgn[ID] = 0;
			count[ID] = 0;
			break;
		case 15:
			ChState(ID, C_STATE[ID]);

			PUSH = true;

			break;
		default:
			break;
		}
	}

	public void W_tech1(int ID) {
		int OID = 1 - ID;
		switch (stcount[ID]) {
		case 1:
			OtherState(ID, OID, 73, 74);
			count[ID]++;
			atcount[ID] = 1;

			pos_x[ID] += 10 * REV[ID];
			break;
		case 2:
			count[ID]++;
			gcount[OID] = 0;
			break;
		case 3:
			OtherState(ID, OID, 73, 74);
			count[ID]++;
			atcount[ID] = 3;

			pos_x[ID] += 10 * REV[ID];
			break;
		case 4:
			count[ID]++;
			break;
		case 5:
			count[ID]++;
			gcount[OID] = -1;
			break;
		case 6:
			// 距離をつける
			pos_x[ID] += 20 * REV[ID];
			switch (STATE[OID]) {
			case 4:
				if (Reach(ID))
					Hit(ID, false, 72);
				break;
			case 72:
				if (Reach(ID))
					Hit(ID, false, 72);
				break;
			case 74:
			case 76:
			case 77:
			case 78:
			case 102:
				break;
			default:
				if (Reach(ID)) {
					Hit(ID, true, 75);
					XSP[OID] = 20;
					YSP[OID] = 12;
					ATSTOP[OID] = 1;
				}
				break;
			}
			count[ID]++;
			atcount[ID] = 6;

			pos_x[ID] -= 10 * REV[ID];

			Def_Dir(OID);
			break;
		case 7:
			if (ATSTOP[OID] == 1)
				ATSTOP[OID] = 0;
			count[ID]++;
			break;
		case 8:
			count[ID]++;
			break;
		case 9:
			count[ID]++;
			break;
		case 10:
			imgn[ID] = 0;
			count[ID] = 0;
			break;
		case 11:
			ChState(ID, C_STATE[ID]);
			break;
		default:
			break;
		}
	}

	public void W_tech2(int ID) {
		int OID = 1 - ID;
		switch (atcount[ID]) {
		case 1:
			XSP[ID] = DSP[ID];
			imgn[ID] = 2;
			pos_x[ID] += XSP[ID];
			break;
		case 10:
			ChState(ID, 0);
			break;

		case 22:
			count[ID]++;
			break;
		case 23:
			pos_x[ID] = pos_x[OID] - 15 * REV[OID];
			// 壁際押し出し
			if (pos_x[OID] <= ACT_AREA_L + 10) {
				pos_x[OID] = ACT_AREA_L + 10;
			} else if (pos_x[OID] >= ACT_AREA_H - 10) {
				pos_x[OID] = ACT_AREA_H - 10;
			}
			if (LOCK[OID] == 0)
				Def_Dir(OID);
			Def_Dir(ID);
			break;
		case 24:
			count[ID]++;
			break;
		case 25:
			count[ID]++;
			gcount[OID] = 0;
			OtherState(ID, OID, 73, 75);
			atcount[ID] = 25;
			break;
		case 26:
			count[ID]++;
			break;
		case 27:
			ChState(ID, C_STATE[ID]);
			break;
		default:
			// 相手に近づいたら停止する
			if (DIST_X <= 60) {
				imgn[ID] = 16;
				count[ID] = 1;
				atcount[ID] = 21;
			} else {
				counter(ID);

				pos_x[ID] += XSP[ID];
				XSP[ID] += 3 * REV[ID];
			}
			break;
		}
	}

	public void W_tech3(int ID) {
		switch (stcount[ID]) {
		case 1:
			count[ID]++;
			break;
		case 2:
			W_tech3_efect_defpos(ID);
			count[ID]++;
			break;

		case 3:
			count[ID]++;
			break;
		case 4:
			count[ID]++;
			break;
		case 5:
			count[ID]++;
			break;
		case 6:
			count[ID]++;
			break;
		case 7:
			imgn[ID] = 0;
			count[ID] = 3;

			break;
		case 8:
			ChState(ID, C_STATE[ID]);
			break;

		default:

			break;
		}
	}

	/* Sets the start position of the W_tech3 projectile */
	public void	W_tech3_efect_defpos(int ID){
		switch(REV[ID]){
			case -1:
				Pos_W_Tech3_Efect_X[ID]=pos_x[ID];	break;
			case 1:
				Pos_W_Tech3_Efect_X[ID]=pos_x[ID]+70;break;
		}
		Pos_W_Tech3_Efect_X_Way[ID]=REV[ID];
		Pos_W_Tech3_Efect_Y[ID]=170;
		W_Tech3_Flag[ID]=1;
		Pos_W_Tech3_Efect_Count1[ID]=0;
		Pos_W_Tech3_Efect_Count2[ID]=0;
	}

	/* Moves the W_tech3 projectile along its arc */
	public void	W_tech3_efect_pos(int ID){
		int	Interval_Y=(int)(25-13*Pos_W_Tech3_Efect_Count2[ID]*Pos_W_Tech3_Efect_Count2[ID]);
		if(190-Pos_W_Tech3_Efect_Y[ID]<=-Interval_Y){	/* reached the ground */
			Pos_W_Tech3_Efect_Count2[ID]=0;
			W_Tech3_Flag[ID]=0;
		}
		else{
			Pos_W_Tech3_Efect_X[ID]+=21*Pos_W_Tech3_Efect_X_Way[ID];
			Pos_W_Tech3_Efect_Y[ID]-=Interval_Y;
			Pos_W_Tech3_Efect_Count2[ID]+=0.3;
		}
		if((Pos_W_Tech3_Efect_Count1[ID]++)==3)	
			Pos_W_Tech3_Efect_Count1[ID]=0;
	}

	public void	W_tech3_obs(int ID){
		int	OID=1-ID,GAP=60;
		int	DistX=Pos_W_Tech3_Efect_X[ID]-pos_x[OID],
			DistY=Math.abs(Pos_W_Tech3_Efect_Y[ID]-(pos_y[OID]+GAP));
		if(Math.abs(Pos_W_Tech3_Efect_X[ID]-pos_x[OID])<100&&
			(STATE[OID]==4||STATE[OID]==72)){/* keep a guarding opponent in guard */
			gcount[OID]	=1;
			LOCK[OID]	=1;
			imgn[OID]	=5;
			count[OID]	=0;
			STATE[OID]	=72;
		}

		if(REV[OID]==1){
			if(	DistX<=50&&DistX>=-5&&
				DistY<=CH[OID]&&
				STATE[ID]<100){
				W_tech3_hit(ID,OID);
			}	//if
		}	//if
		else{
			if(	DistX>=15&&DistX<=70&&
				DistY<=CH[OID]&&
				STATE[ID]<100){
				W_tech3_hit(ID,OID);
			}	//if
		}	//else
	}

	public void	W_tech3_hit(int ID,int OID){
		switch(STATE[OID]){
			case 4:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=15*REV[OID];
				Pos_W_Tech3_Efect_Count2[ID]	=0;
				W_Tech3_Flag[ID]	=0;
				break;
			case 72:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=15*REV[OID];
				Pos_W_Tech3_Efect_Count2[ID]	=0;
				W_Tech3_Flag[ID]	=0;
				break;
			case 74:
			case 76:case 77:case 78:
			case 52:case 102:	/* no hit in these states */
            break;
			default:
				Sub_Life(ID,	OID,	7);
				if(pos_y[OID]!=DEF_POS_Y[OID]){	/* hit in the air */
					gcount[OID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					ChState(	OID,	75);
					ATSTOP[OID]	=1;
					Pos_W_Tech3_Efect_Count2[ID]	=0;
					W_Tech3_Flag[ID]	=0;
					XSP[OID]	=12;
					YSP[OID]	=10;
				}
				else{	/* hit on the ground */
					ChState(	OID,	73);
					XSP[OID]	=10;dmcount[OID]=4;
					Pos_W_Tech3_Efect_Count2[ID]	=0;
					W_Tech3_Flag[ID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
				}
				break;
		}
	}

	public void	W_tech4(int ID){
		int OID=1-ID;
		switch(atcount[ID]){
			case 0:break;
			case 1: GetEPos2(5,ID);break;
			case 2:
				if(STATE[OID]!=72&&STATE[OID]<=75&&
					thcount[OID]>3){
					if(DIST_X<=AT[CHAR[ID]][attype[ID]][4]&&thcount[OID]>3){
						Def_Dir(ID);
						Def_Dir(OID);
						imgn[OID]=6;
						count[OID]=1;
						PUSH=false;
						LOCK[OID]=1;
						STATE[OID]=100;
						if(pos_x[ID]<ACT_AREA_L+20)
							pos_x[ID]=ACT_AREA_L+20;
						else if(pos_x[ID]>ACT_AREA_H-20)
							pos_x[ID]=ACT_AREA_H-20;
						pos_y[OID]	=DEF_POS_Y[OID]-25;
						pos_x[OID]	=pos_x[ID]+REV[ID]*30;
						atcount[ID]	=10;
						GetEPos2(4,OID);
						score[ID]+=500;
						Obs_Focus(ID,1);
					}
				}
				count[ID]++;
				break;
			case 3:count[ID]++;break;
			case 4:case 5:break;
			case 9:
				ChState(	ID,	0);
				break;
			case 11:
				pos_y[OID]	=DEF_POS_Y[OID]-35;
				count[ID]++;
				break;
			case 12:case 13:case 14:break;
			case 15:GetEPos2(8,	ID);break;
			case 58:count[ID]=5;ChState(OID,76);break;
			case 59:PUSH=true;break;
			case 60:ChState(	ID,	0);break;
		}
	}

	public void	W_tech4_efect(int ID){
		int	OID=1-ID;
		if(ecount[8]==24){	/* effect finished */
			EFECT[ID]=0;
			ecount[8]=0;
			BGX=0;	BGY=DEF_BGY;
			atcount[ID]=50;
			life_c[ID]=life[ID];
		}
		else{
			ecount[8]++; 
			/* drain the opponent's life */
			if(ecount[8]>=3&&ecount[8]<=22)
				life[OID]--;
			if(ecount[8]%2==0){	/* restore own life */
				if(life[ID]<100)
					life[ID]++;
				count[ID]=3;
			}
			else
				count[ID]=4;
			/* horizontal shake */
			if(ecount[8]%3==0){
				BGX=0;
				pos_x[P]++;
				pos_x[C]++;
			}
			else{
				BGX=-1;
				pos_x[P]--;
				pos_x[C]--;
			}
			/* vertical shake */
			if(ecount[8]%3==0)
				BGY=DEF_BGY;
			else if(ecount[8]%2==0){
				BGY=-12;
				pos_y[P]	-=2;			pos_y[C]	-=2;
			}
			else{
				BGY=-8;
				pos_y[P]	+=2;			pos_y[C]	+=2;
			}
		}
	}

	public void	G_tech0(int ID){
		int	OID=1-ID;
		switch(atcount[ID]){
			case 1:
				pos_x[OID]	=pos_x[ID]+REV[ID]*30;
				GetEPos2(4,	OID);
				ATSTOP[ID]	=1;
				pos_y[OID]	-=5;
				count[OID]	=0;
				break;
			case 2:pos_y[OID]-=5;break;
			case 3:count[ID]++;pos_y[OID]-=5;break;
			case 4:pos_y[OID]-=5;break;
			case 5:pos_y[OID]-=5;break;
			case 6:count[ID]++;pos_y[OID]-=5;break;
			case 11:SP=30;FLASH=true;break;	/* flash effect */
			case 12:
				GetEPos1(1,ID,OID,AT[CHAR[ID]][attype[ID]][12],AT[CHAR[ID]][attype[ID]][13]);
				Sub_Life(	ID,OID,AT[CHAR[ID]][attype[ID]][0]);
				ChState(	OID,	76);
				break;
			case 14:ChState(	ID,	C_STATE[ID]);PUSH=true;break;
		}
	}

	public void	G_tech1(int ID){
		int	OID=1-ID;
		switch(stcount[ID]){
			case 1:count[ID]++;break;
			case 2:
				count[ID]++;
				G_tech1_efect_pos(ID);
				break;
			case 3:case 4:case 5:
				break;
			case 6:count[ID]--;break;
			case 7:imgn[ID]=0;count[ID]=3;break;
			case 8:
				ChState(	ID,	C_STATE[ID]);break;
		}
		if(STATE[OID]==4||STATE[OID]==72){
			gcount[OID]	=2;
			LOCK[OID]	=1;
			imgn[OID]	=5;
			count[OID]	=0;
			STATE[OID]	=72;
		}
	}

	/* Sets the start position of the G_tech1 effect */
	public void	G_tech1_efect_pos(int ID){
		switch(REV[ID]){
			case -1:
				Pos_G_Tech1_Efect[ID]=pos_x[ID]-20;	break;
			case 1:
				Pos_G_Tech1_Efect[ID]=pos_x[ID]+90;break;
		}
		Pos_G_Tech1_Efect_X_Way[ID]=REV[ID];
		G_tech1_Flag[ID]=1;
		Pos_G_Tech1_Efect_Count[ID]=0;
	}

	/* Advances the G_tech1 effect and checks hits */
	public void	G_tech1_cnt(int ID){
		Pos_G_Tech1_Efect_Count[ID]++;
		switch(Pos_G_Tech1_Efect_Count[ID]){
			case 1:G_tech1_obs(ID);break;
			case 3:Pos_G_Tech1_Efect[ID]+=Pos_G_Tech1_Efect_X_Way[ID]*50;break;
			case 4:G_tech1_obs(ID);break;
			case 6:Pos_G_Tech1_Efect[ID]+=Pos_G_Tech1_Efect_X_Way[ID]*50;break;
			case 7:G_tech1_obs(ID);break;
			case 8:Pos_G_Tech1_Efect_Count[ID]=0;G_tech1_Flag[ID]=0;break;
		}
	}

	public void	G_tech1_obs(int ID){
		int	OID=1-ID;
		int	DistX=Pos_G_Tech1_Efect[ID]-pos_x[OID];
		if(REV[OID]==1){
			if(	DistX<=80&&DistX>=-20&&
				DIST_Y<70&&
				STATE[ID]<100){
				G_tech1_hit(ID,OID);
			}	//if
		}	//if
		else{
			if(	DistX>=0&&DistX<=90&&
				DIST_Y<70&&
				STATE[ID]<100){
				G_tech1_hit(ID,OID);
			}	//if
		}	//else
	}

	public void	G_tech1_hit(int ID,int OID){
		switch(STATE[OID]){
			case 4:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=17*REV[OID];
				break;
			case 72:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=17*REV[OID];
				break;
			case 74:
			case 76:case 77:case 78:
			case 52:case 102:	/* no hit in these states */
            break;
			default:
				Sub_Life(ID,	OID,	6);
				/* in the air or on the last hit the opponent is knocked away */
				if(	pos_y[OID]!=DEF_POS_Y[OID]||
					Pos_G_Tech1_Efect_Count[ID]==7){
					gcount[OID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					ChState(	OID,	75);
					ATSTOP[OID]	=1;
					XSP[OID]	=18;
					YSP[OID]	=10;
				}
				else{
					ChState(	OID,	73);
					XSP[OID]	=10;dmcount[OID]=4;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					pos_x[OID]	-=15*REV[OID];
				}
				break;
		}
	}

	public void	G_tech2(int ID){
		int  OID=1-ID;
		switch(stcount[ID]){
			case 1:pos_x[ID]+=REV[ID]*15;break;
		}
		if(stcount[ID]>=2){
			jump(ID,25,REV[ID]*7,5);
			count[ID]=stcount[ID]%4+1;
			if(pos_y[ID]-pos_y[OID]>=-40){
				if(stcount[ID]<=8){
					switch(STATE[OID]){
						case 4:
							if(Reach(ID)){
								Hit(	ID,	false,	72);
								atcount[ID]	=0;
							}
							break;
						case 72:
							if(Reach(ID)){
								Hit(	ID,	false,	72);
								atcount[ID]	=0;
							}	//if
							return;
						case 76:case 77:
						case 78:case 102:	/* no hit in these states */
							return;
					}	//switch
					if(Reach(ID)){
						if(stcount[ID]>=8){
							GetEPos1(1,	ID,	OID,AT[CHAR[ID]][attype[ID]][12],
								AT[CHAR[ID]][attype[ID]][13]);
							Sub_Life(	ID,OID,2);
							ChState(	OID,	75);
						}
						else{
							GetEPos1(1,	ID,	OID,AT[CHAR[ID]][attype[ID]][12],
								AT[CHAR[ID]][attype[ID]][13]);
							ecount[0]=1;
							if(STATE[OID]==74)
								Sub_Life(	ID,OID,2);
							else
								Sub_Life(	ID,OID,AT[CHAR[ID]][attype[ID]][0]);
							ChState(	OID,	74);
						}
						atcount[ID]=0;
					}
				}
			}
		}
	}

	public void	G_tech3(int ID){
		switch(stcount[ID]){
			case 1:
				GetEPos2(5,	ID);
				Pos_G_Tech3_Efect_X_Way=REV[ID];
				G_tech3_ID=ID;
				G_tech3_Flag=true;
				break;
			case 2:case 3:case 4:
			case 5:case 6:case 7:
			case 8:case 9:case 10:
			case 11:case 12:break;
			case 13:
				imgn[ID]=0;
				count[ID]=3;
				break;
			case 14:ChState(	ID,	C_STATE[ID]);break;
		}
	}

	public void	G_tech3_efect_defpos(int ID,int EID){
		switch(Pos_G_Tech3_Efect_X_Way){
			case -1:
				Pos_G_Tech3_Efect_X[EID]=ACT_AREA_H+60;break;
			case 1:
				Pos_G_Tech3_Efect_X[EID]=ACT_AREA_L;break;
		}
		Pos_G_Tech3_Efect_Y[EID]=(int)(Math.random()*150)-70;
	}

	/* Spawns, moves and checks hits of the G_tech3 projectiles */
	public void	G_tech3_obs(int ID){
		int	OID=1-ID,GAP=60;
		switch(Pos_G_Tech3_Efect_Count){
			case 0:
				G_tech3_efect_defpos(	ID,	0);
				G_tech3_Efect_Flag[0]=1;break;
			case 3:
				G_tech3_efect_defpos(	ID,	1);
				G_tech3_Efect_Flag[1]=1;break;
			case 7:
				G_tech3_efect_defpos(	ID,	2);
				G_tech3_Efect_Flag[2]=1;break;
			case 10:
				G_tech3_efect_defpos(	ID,	3);
				G_tech3_Efect_Flag[3]=1;break;
			case 13:
				G_tech3_efect_defpos(	ID,	4);
				G_tech3_Efect_Flag[4]=1;break;
		}
		for(int i=0;i<5;i++){
			if(G_tech3_Efect_Flag[i]==1){
				int	DistX=Pos_G_Tech3_Efect_X[i]-pos_x[OID],
					DistY=Math.abs(Pos_G_Tech3_Efect_Y[i]-(pos_y[OID]+GAP));

				if(REV[OID]==1){
					if(	DistX<=60&&DistX>=-10&&
						DistY<=CH[OID]&&
						STATE[ID]<100){
						G_tech3_hit(	ID,	OID,	i);
					}	//if
				}	//if
				else{
					if(	DistX>=10&&DistX<=80&&
						DistY<=CH[OID]&&
						STATE[ID]<100){
						G_tech3_hit(	ID,	OID,	i);
					}	//if
				}	//else
				Pos_G_Tech3_Efect_X[i]	+=37*Pos_G_Tech3_Efect_X_Way;
				Pos_G_Tech3_Efect_Y[i]	+=23;
			}
			if(Pos_G_Tech3_Efect_Y[i]>=200&&G_tech3_Efect_Flag[i]==1){
				GetEPos2(9,	ID);
				G_tech3_Efect_Flag[i]=3;
			}
		}
		if(Pos_G_Tech3_Efect_Count<24&&(STATE[OID]==4||STATE[OID]==72)){
			gcount[OID]	=2;
			LOCK[OID]	=1;
			imgn[OID]	=5;
			count[OID]	=0;
			STATE[OID]	=72;
		}
		if(++Pos_G_Tech3_Efect_Count>=28){
			for(int i=0;i<5;i++){
				Pos_G_Tech3_Efect_X[i]=-30;
				Pos_G_Tech3_Efect_Y[i]=-30;
				G_tech3_Efect_Flag[i]=0;
			}
			G_tech3_Flag=false;Pos_G_Tech3_Efect_Count=0;
		}
	}

	public void	G_tech3_hit(int ID,int OID,int EID){
		switch(STATE[OID]){
			case 4:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=10*REV[OID];
				G_tech3_Efect_Flag[EID]	=0;
				break;
			case 72:
				gcount[OID]	=0;
				GetEPos2(2,	OID);
				ATSTOP[ID]	=0;
				ChState(	OID,	72);
				pos_x[OID]	-=10*REV[OID];
				G_tech3_Efect_Flag[EID]	=0;
				break;
			case 74:
			case 76:case 77:case 78:
			case 52:case 102:	/* no hit in these states */
            break;
			default:
				Sub_Life(ID,	OID,	15);
				{
					gcount[OID]	=0;
					GetEPos2(1,	OID);
					ATSTOP[ID]	=0;
					ChState(	OID,	75);
					ATSTOP[OID]	=1;
					XSP[OID]	=12;
					YSP[OID]	=15;
					G_tech3_Efect_Flag[EID]	=0;
				}
				break;
		}
	}

  //９項目に入れるレベル数を設定
  //値を累積してrand(0〜99)と比べる
  public void Def_Cpu_Common( int Attack_1 , int Attack_2 , int Jattack , int Walk , int Dash , int Jump , int Stand , int Step , int Throw )
  {
    Level_Attack_1 = Attack_1;
    Level_Attack_2 = Level_Attack_1 + Attack_2;
    Level_Jattack  = Jattack;
    Level_Walk     = Walk;
    Level_Dash     = Level_Walk + Dash;
    Level_Jump     = Level_Dash + Jump;
    Level_Stand    = Level_Jump + Stand;
    Level_Step     = Level_Stand + Step;
    Level_Throw    = Level_Step + Throw;
  }
  //各キャラの技のレベルを設定
  public void Def_Cpu_Nature_tech( int Guard , int tech_1 , int tech_2 , int tech_3, int tech_max )
  {
    Level_Guard     = Guard;
    Level_tech_1    = tech_1;
    Level_tech_2    = tech_2  + Level_tech_1;
    Level_tech_3    = tech_3  + Level_tech_2;
    Level_tech_max  = tech_max + Level_tech_3;
  }
  //コネクト
  public void Def_Cpu_Nature_Connect(int Attack_2,int tech_1,int tech_2,int tech_3, int tech_max)
  {
    Level_connect_Attack_2          = Attack_2;
    Level_connect_tech_1            = tech_1;
    Level_connect_tech_2            = tech_2 + Level_connect_tech_1;
    Level_connect_tech_3            = tech_3 + Level_connect_tech_2;
    Level_connect_tech_max          = tech_max + Level_connect_tech_3;

  }

  // CPUの強さをレベルごとに設定
  public void Def_Cpu_Strength()
  {
    switch(LEVEL){
    case 1:
      Def_Cpu_Common (   1,    1,  2,  2,  2,  2,  0,  0,  1);

      switch (CHAR_C)	{
      case 0:
        //Danpo
        Def_Cpu_Nature_tech  ( 15,   1,   1,   1,   1);    //ガード 技1 技2 技3 最強
        Def_Cpu_Nature_Connect( 10,   2,   2,   3,   5);
        Level_Danpo_2attack        = 20;       // 58番の技を連続で出すレベル

        Level_Danpo_tech_max_air   = 10;

        break;
      case 1:
        //Ours
        Def_Cpu_Nature_tech  ( 20,   1,   1,   1,   1);
        Def_Cpu_Nature_Connect( 10,  3,   3,   0,   2);

        Level_Ours_tech_head_connect = 20;
        break;
      case 2:
        Def_Cpu_Nature_tech  ( 10,   1,   1,   1,   1);
        Def_Cpu_Nature_Connect( 15,  2,   2,   2,   2);

        break;
      case 3:
        //Gloom
        Def_Cpu_Nature_tech  ( 20,   1,   1,   0,   1);

        Def_Cpu_Nature_Connect( 10,  3,   3,   0,   5);
        Level_Gloom_tech_air_connect = 10;

        break;
      }

      Level_Ours_tech_head_esc = 10;
      break;
    case 2:
      Def_Cpu_Common (   3,    3,  5,  5,  5,  7,  0,  1,  5);

      switch (CHAR_C)	{
      case 0:
        Def_Cpu_Nature_tech  ( 50,   5,   7,   5,   5);
        Def_Cpu_Nature_Connect( 20,  10,  10,  10,   5);

        Level_Danpo_2attack        = 50;
        Level_Danpo_tech_max_air   = 20;

        break;
      case 1:
        Def_Cpu_Nature_tech  ( 60,   5,   5,   2,   3);
        Def_Cpu_Nature_Connect( 20,  11,   7,   0,   5);

        Level_Ours_tech_head_connect = 50;
        break;
      case 2:
        Def_Cpu_Nature_tech  ( 40,   5,   4,   5,  10);
        Def_Cpu_Nature_Connect( 25,   8,  10,   8,   8);

        break;
      case 3:
        Def_Cpu_Nature_tech  ( 60,  10,   5,   0,   3);
        Def_Cpu_Nature_Connect( 20,  13,   8,   0,   5);

        Level_Gloom_tech_air_connect = 30;
        break;
      }

      Level_Ours_tech_head_esc = 25;

      break;
    case 3:
      Def_Cpu_Common (  18,    18,  35, 10, 15, 25,  0,  2, 20);

      switch (CHAR_C)	{
      case 0:
        Def_Cpu_Nature_tech  ( 70,   5,   7,  10,   5);
        Def_Cpu_Nature_Connect( 90,  16,  15,  25,  10);

        Level_Danpo_2attack        = 90;
        Level_Danpo_tech_max_air   = 80;

        break;
      case 1:
        Def_Cpu_Nature_tech  ( 80,  10,  10,   5,   5);

        Def_Cpu_Nature_Connect( 70,  57,  20,   0,  28);

        Level_Ours_tech_head_connect = 90;
        break;
      case 2:
        Def_Cpu_Nature_tech  ( 60,   8,   6,   7,  30);
        Def_Cpu_Nature_Connect( 80,  35,  38,   10, 20);
        break;
      case 3:
        Def_Cpu_Nature_tech  ( 80,  25,   7,   0,   5);
        Def_Cpu_Nature_Connect( 100,  37,  40,   0,   5);

        Level_Gloom_tech_air_connect = 70;
        break;
      }

      Level_Ours_tech_head_esc = 60;
      break;
    case 4:
      Def_Cpu_Common (  18,    18,  35, 10, 15, 25,  0,  2, 20);

      switch (CHAR_C)	{
      case 0:
        Def_Cpu_Nature_tech  ( 100,   5,  7, 10,   5);
        Def_Cpu_Nature_Connect( 100,  16, 15, 25,  10);

        Level_Danpo_2attack        = 100;
        Level_Danpo_tech_max_air   = 100;

        break;
      case 1:
        Def_Cpu_Nature_tech  ( 100,  10,  10,   5,   5);

        Def_Cpu_Nature_Connect( 100,  57,  20,   0,  28);
        Level_Ours_tech_head_connect = 100;

        break;
      case 2:
        Def_Cpu_Nature_tech  ( 100,   8,   6,   7,  30);
        Def_Cpu_Nature_Connect( 100,  35,  38,   10, 20);
        break;
      case 3:
        Def_Cpu_Nature_tech  ( 100,  25,   7,   0,   5);
        Def_Cpu_Nature_Connect( 100,  37,  40,   0,   5);

        Level_Gloom_tech_air_connect = 70;
        break;
      }

      Level_Ours_tech_head_esc = 70;
      break;
    }
  }

  public void Cpu_Common(int rand)
  {
    // If the attack roll passes but Obs_Connect refuses, the same roll continues into
    // the movement checks below.
    if(STATE[P] <= 73 && DIST_X < 85) {
      if ( Level_Attack_1 > rand )
      {
        if ( Obs_Connect(C,50) )
        {
          ChState(C,50);
          return;
        }
      }else{
        if( Level_Attack_2 > rand)
        {
          if ( Obs_Connect(C,51) )
          {
            ChState(C,51);
            return;
          }

          C_STATE[C]=6;
        }
      }
    }
    if ( Level_Walk > rand )		//歩き
    {
      if ( STATE[C] != 6 )	//連続して歩かないように
      {
        ChState(C,6);
        return;
      }
    }else if ( Level_Dash > rand )	//ダッシュ
    {
      if ( STATE[C] != 66 )
      {
        ChState(C,66);
        return;
      }
    }else if ( Level_Jump > rand )	//ジャンプ
    {
      if ( XSP[C] != 0 )
      {
        J_jump(C);
        return;
      }
    }else
    {
      if ( STATE[C] == 4 && DIST_X > 200 )	//ガード中に離れたら
      {
        ChState(C,0);//ニュートラルに戻す
        return;
      }else{
        if ( Level_Step > rand ){		//ステップ
          ChState(C,44);
          return;
        }else{
          if ( Level_Throw > rand ) {	//相手が地上で近いなら投げる
            if ( pos_y[P] == DEF_POS_Y[P] && STATE[P] < 72 && DIST_X < DIST_MIN + 10 && thcount[P] >= 3 )
            {
              ChState(C,52);
              return;
            }
          }else
          {
            if ( STATE[P] <= 73 )
            {
              Cpu_Common_tech();			//必殺技
            }
          }
        }
      }
    }
  }
  public void Cpu_Common_tech() {
    int rand = (int)(100.0*Math.random());
    if ( STATE[P] >= 74 )	return;
    switch (CHAR_C) {
    case 0:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 150 )	ChState(C,55);
      } else if ( Level_tech_2 >= rand ){
        if ( DIST_X < 150 ) ChState(C,58);
      } else if ( Level_tech_3 >= rand ){
        if ( DIST_X < 100 ) ChState(C,60);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= MAX_GAUGE && DIST_X < 150 )	ChState(C,56);
      }
      break;
    case 1:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 80 ) {
          ChState(C,55);
          // Reset after ChState, so 0 is what stays queued.
          N_STATE[C] = 0;
        }
      } else if ( Level_tech_2 >= rand ){
        if ( DIST_X < 150 ) {
          ChState(C,56);
        }
      } else if ( Level_tech_3 >= rand ){
        if ( STATE[P]==8 || STATE[P]==53 )
          ChState(C,57);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= MAX_GAUGE ) {
          if ( DIST_X < AT[1][3][4] ) {
            ChState(C,58);
          }
        }
      }
      break;
    case 2:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 100 )	ChState(C,55);
      } else if ( Level_tech_2 >= rand ){
        ChState(C,56);
      } else if ( Level_tech_3 >= rand ){
        ChState(C,57);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= MAX_GAUGE ) {
          if ( DIST_X < AT[2][3][4] ) {
            ChState(C,58);
          }
        }
      }
      break;
    case 3:
      if ( Level_tech_1 >= rand ){
        if ( DIST_X < 150 )	ChState(C,55);
      } else if ( Level_tech_2 >= rand ){
        if ( DIST_X < 80 )	ChState(C,56);
      } else if ( Level_tech_max >= rand ) {
        if ( gauge[C] >= MAX_GAUGE ) {
          ChState(C,57);
        }
      }
      break;
    }
  }

  public void Cpu_Connect_Tech(int rand)
  {
    // 連撃の次に出す技を決める
    switch (CHAR_C){
    case 0://Danpo
      if ( Level_connect_tech_1 >= rand )
      {
        N_STATE[C] = 55;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 58;
      }else if ( Level_connect_tech_3 >= rand ){
        N_STATE[C] = 60;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= MAX_GAUGE )	N_STATE[C] = 56;
      }
      break;
    case 1://Ours
      if( Level_connect_tech_1 >= rand && STATE[P] == 73 ){
        // Ours' first connect move is only queued while the opponent is in state 73. Otherwise a
        // roll in the tech_1 band falls to the tech_2 test, which it always passes, so 56 is
        // queued instead.
        N_STATE[C] = 55;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 56;
      }else if ( Level_connect_tech_3 >= rand ){
        N_STATE[C] = 57;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= MAX_GAUGE )	N_STATE[C] = 58;
      }
      break;
    case 2:
      if ( Level_connect_tech_1 >= rand )
      {
        N_STATE[C] = 55;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 56;
      }else if ( Level_connect_tech_3 >= rand ){
        N_STATE[C] = 57;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= MAX_GAUGE && STATE[C] == 51 )	N_STATE[C] = 58;
      }
      break;
    case 3://Gloom
      if ( Level_connect_tech_1 >= rand )
      {
        N_STATE[C] = 55;
      }else if ( Level_connect_tech_2 >= rand ){
        N_STATE[C] = 56;
      }else if ( Level_connect_tech_max >= rand ){
        if ( gauge[C] >= MAX_GAUGE ) N_STATE[C] = 57;
      }
      break;
    }
  }

  public void Cpu_nature_Tech(int rand) {
    switch (CHAR_C) {
    case 0://Danpo
      if ( STATE[P] == 75
           && stcount[P] == 6 && YSP[P] == 30
           ){
        if ( Level_Danpo_tech_max_air >= rand )
        {
          if ( gauge[C] >= MAX_GAUGE )	ChState(C,56);
        }
      }
      break;
    case 1://Ours
      if ( STATE[P] == 73
           && Level_Ours_tech_head_connect >= rand
           ){
        ChState(C,50);
      }
      break;
    case 3://Gloom
      if ( STATE[P] == 75
           && Level_Gloom_tech_air_connect >= rand
           ){
        if (DIST_X < 120) {
          ChState(C,56);
        }
      }
      break;
    }

    switch (CHAR_P)
    {
    case 1://相手がOursのとき
      if ( STATE[P] == 56
           && DIST_X < 100 && Level_Ours_tech_head_esc > rand
           ){
        ChState(C,8);
      }
      break;
    }

  }

  public void Cpu()
  {//CPUの行動を決める
    int rand = (int)(100.0*Math.random());
    if (LOCK[C]==0){

      if(STATE[P]>=50 && STATE[P]<=60
         && Level_Guard>rand  && STATE[C] != 4
         && DIST_X<=(AT[CHAR_P][attype[P]][4]+XSP[P]*REV[P])
         && stcount[P]==AT[CHAR_P][attype[P]][1]-1){
        ChState(C,4);//ガード
      }else if (stcount[P] % 2==0) {
        Cpu_nature_Tech(rand);
        Cpu_Common(rand);
      }

    }else{

      if ( stcount[C]==2 ){
        if ( STATE[C] == 50 ){
          if(STATE[P]!=74&&STATE[P]!=73){
            Cpu_Connect_Tech(rand);
          }else{
            if ( Level_connect_Attack_2 > rand ){
              N_STATE[C] = 51;
            }
          }
        }else if ( STATE[C] == 51 ){
          if (STATE[P]==73) {
            Cpu_Connect_Tech(rand);
          }else if (STATE[P]==74){
            // Against 74, the follow-up is a coin flip on top of the roll.
            if (Math.random()>0.5)
              Cpu_Connect_Tech(rand);
          }
        }else{
          if ( STATE[C] == 8 ){
            if ( Level_Jattack > rand ){
              ChState(C,53);
            }
          }else{
            if( CHAR_C == 0 && STATE[C] == 58
                && Level_Danpo_2attack > rand)
            {
              // Queues 58 again, repeating the same special.
              N_STATE[C] = 58;
            }
          }
        }
      }
    }
  }

  /**
   * Tokens after the third are ignored. If fewer arrive, the missing fields keep their previous
   * values, and div_score, div_name and div_char need those strings to be non-null.
   */
  public void div_all(String data, String delim) {
    StringTokenizer st = new StringTokenizer(data, delim);
    int count = 0;
    while (st.hasMoreTokens()) {
      if(count == 0)
        data_all_score = st.nextToken();
      else if(count == 1)
        data_all_name = st.nextToken();
      else if(count == 2)
        data_all_char = st.nextToken();
      count++;
    }
  }

  public void div_score(String data, String delim) {
    StringTokenizer st = new StringTokenizer(data, delim);
    int count = 0;
    while (st.hasMoreTokens() && count < data_score.length) {
      data_score[count] = st.nextToken();
      // 5桁になるまで先頭に0を付ける
      while (data_score[count].length() < 5) {
        data_score[count] = "0" + data_score[count];
      }
      count++;
    }
  }

  public void div_name(String data, String delim) {
    StringTokenizer st = new StringTokenizer(data, delim);
    int count = 0;
    while (st.hasMoreTokens() && count < data_name.length) {
      data_name[count] = st.nextToken();
      count++;
    }
  }

  public void div_char(String data, String delim) {
    StringTokenizer st = new StringTokenizer(data, delim);
    int count = 0;
    while (st.hasMoreTokens() && count < data_char.length) {
      data_char[count] = st.nextToken();
      count++;
    }
  }

  public void GetRankingData() {
    String line = "";
    String alldata = "";

    for (int i = 0; i < RANK_LEN; i++) {
      data_score[i] = "";
      data_name[i] = "";
      data_char[i] = "";
    }
    data_all_score = data_all_name = data_all_char = "";

    try {
      // ランキングデータの読み込み
      URL url = new URL("http://www.scores.example/rankdata.txt");
      URLConnection uc = url.openConnection();
      uc.setDoOutput(true);
      uc.setUseCaches(false);
      BufferedReader br = new BufferedReader(new InputStreamReader(uc.getInputStream()));
      while ((line = br.readLine()) != null) {
        alldata += line;
      }
      br.close();
    } catch(Exception e) {
      e.printStackTrace();
    }

    div_all(alldata, ";");
    div_score(data_all_score, ":");
    div_name(data_all_name, ":");
    div_char(data_all_char, ":");
  }

  public void SendScore(String data) {
    try {
      // スコアの送信
      URL url = new URL("http://www.scores.example/cgi-bin/ranking.pl");
      URLConnection uc = url.openConnection();
      uc.setDoOutput(true);
      uc.setUseCaches(false);
      PrintWriter pw = new PrintWriter(uc.getOutputStream());
      pw.print(data);
      pw.close();
      BufferedReader br = new BufferedReader(new InputStreamReader(uc.getInputStream()));
      br.close();
    } catch(Exception e) {
    }
  }
}
