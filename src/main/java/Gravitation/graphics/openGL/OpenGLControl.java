/*
 * Polls LWJGL's mouse and keyboard each time updateControl runs and exposes the results through
 * the Control interface. Per key it keeps two arrays: keysPressed records whether the key is down,
 * and keys is true only on the poll where the key went from up to down. Getters that read keys
 * therefore fire once per press, while those reading keysPressed act for as long as the key is
 * held. After each poll, the movement and look flags are rebuilt from the held state and the wheel
 * and motion deltas are scaled; readers see these values until the next poll.
 */
package Gravitation.graphics.openGL;

import Gravitation.graphics.Control;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class OpenGLControl  implements Control {

    /**
     * One-shot state per key code, true for a single poll after a press; keyExit, keyM and keyT
     * read it.
     */
    public boolean [] keys = new boolean[256];
    /**
     * Held state per key code, which is also what the edge detection in getControl compares
     * against; the movement, look, zoom and speed-up getters read it.
     */
    public boolean [] keysPressed = new boolean[256];

    /**
     * Mouse motion of the latest poll divided by 5; horizontal motion is stored in LookY and
     * vertical motion in LookX.
     */
    private float LookX, LookY;
    /**
     * Wheel movement in whole steps of 120 raw units. Integer division drops the remainder, so 240
     * gives 2 and 100 gives 0.
     */
    public int Wheel;

    public boolean leftButton;
    public boolean rightButton;
    public boolean middleButton;

    /**
     * Rebuilt by myInterface from held keys: the arrow keys or W/S/D/A for movement, and numpad
     * 8/2/6/4 for looking.
     */
    public boolean GoForward, GoBackward, GoRight, GoLeft;
    public boolean LookUp, LookDown, LookRight, LookLeft;

    //Ordinary Buttons
    public final int EVENT_SIZE = 18;
    /**
     * The KEY_ constants are indexes into keys and keysPressed, and each is below KEYBOARD_SIZE,
     * the 256 entries both arrays have. KEY_LWIN and KEY_RWIN name the same slots as KEY_LMETA and
     * KEY_RMETA.
     */
    public final int CHAR_NONE = 0;
    public final int KEY_NONE = 0;
    public final int KEY_ESCAPE = 1;
    public final int KEY_1 = 2;
    public final int KEY_2 = 3;
    public final int KEY_3 = 4;
    public final int KEY_4 = 5;
    public final int KEY_5 = 6;
    public final int KEY_6 = 7;
    public final int KEY_7 = 8;
    public final int KEY_8 = 9;
    public final int KEY_9 = 10;
    public final int KEY_0 = 11;
    public final int KEY_MINUS = 12;
    public final int KEY_EQUALS = 13;
    public final int KEY_BACK = 14;
    public final int KEY_TAB = 15;
    public final int KEY_Q = 16;
    public final int KEY_W = 17;
    public final int KEY_E = 18;
    public final int KEY_R = 19;
    public final int KEY_T = 20;
    public final int KEY_Y = 21;
    public final int KEY_U = 22;
    public final int KEY_I = 23;
    public final int KEY_O = 24;
    public final int KEY_P = 25;
    public final int KEY_LBRACKET = 26;
    public final int KEY_RBRACKET = 27;
    public final int KEY_RETURN = 28;
    public final int KEY_LCONTROL = 29;
    public final int KEY_A = 30;
    public final int KEY_S = 31;
    public final int KEY_D = 32;
    public final int KEY_F = 33;
    public final int KEY_G = 34;
    public final int KEY_H = 35;
    public final int KEY_J = 36;
    public final int KEY_K = 37;
    public final int KEY_L = 38;
    public final int KEY_SEMICOLON = 39;
    public final int KEY_APOSTROPHE = 40;
    public final int KEY_GRAVE = 41;
    public final int KEY_LSHIFT = 42;
    public final int KEY_BACKSLASH = 43;
    public final int KEY_Z = 44;
    public final int KEY_X = 45;
    public final int KEY_C = 46;
    public final int KEY_V = 47;
    public final int KEY_B = 48;
    public final int KEY_N = 49;
    public final int KEY_M = 50;
    public final int KEY_COMMA = 51;
    public final int KEY_PERIOD = 52;     // . on main keyboard
    public final int KEY_SLASH = 53;      // / on main keyboard
    public final int KEY_RSHIFT = 54;
    public final int KEY_MULTIPLY = 55;   // * on numeric keypad
    public final int KEY_LMENU = 56;      // left Alt
    public final int KEY_SPACE = 57;
    public final int KEY_CAPITAL = 58;
    public final int KEY_F1 = 59;
    public final int KEY_F2 = 60;
    public final int KEY_F3 = 61;
    public final int KEY_F4 = 62;
    public final int KEY_F5 = 63;
    public final int KEY_F6 = 64;
    public final int KEY_F7 = 65;
    public final int KEY_F8 = 66;
    public final int KEY_F9 = 67;
    public final int KEY_F10 = 68;
    public final int KEY_NUMLOCK = 69;
    public final int KEY_SCROLL = 70;     // Scroll Lock
    public final int KEY_NUMPAD7 = 71;
    public final int KEY_NUMPAD8 = 72;
    public final int KEY_NUMPAD9 = 73;
    public final int KEY_SUBTRACT = 74;   // - on numeric keypad
    public final int KEY_NUMPAD4 = 75;
    public final int KEY_NUMPAD5 = 76;
    public final int KEY_NUMPAD6 = 77;
    public final int KEY_ADD = 78;        // + on numeric keypad
    public final int KEY_NUMPAD1 = 79;
    public final int KEY_NUMPAD2 = 80;
    public final int KEY_NUMPAD3 = 81;
    public final int KEY_NUMPAD0 = 82;
    public final int KEY_DECIMAL = 83;   // . on numeric keypad
    public final int KEY_F11 = 87;
    public final int KEY_F12 = 88;
    public final int KEY_F13  = 100;        // (NEC PC98)
    public final int KEY_F14 = 101;         // (NEC PC98)
    public final int KEY_F15 = 102;         // (NEC PC98)
    public final int KEY_KANA = 112;        // (Japanese keyboard)
    public final int KEY_CONVERT = 121;     // (Japanese keyboard)
    public final int KEY_NOCONVERT = 123;   // (Japanese keyboard)
    public final int KEY_YEN = 125;         // (Japanese keyboard)
    public final int KEY_NUMPADEQUALS = 141;// = on numeric keypad (NEC PC98)
    public final int KEY_CIRCUMFLEX = 144;  // ^ // (Japanese keyboard)
    public final int KEY_AT = 145;          // @ // (NEC PC98)
    public final int KEY_COLON = 146 ;      // : // (NEC PC98)
    public final int KEY_UNDERLINE = 147;   // _ // (NEC PC98)
    public final int KEY_KANJI = 148;       // (Japanese keyboard)
    public final int KEY_STOP = 149;        // (NEC PC98)
    public final int KEY_AX = 150;          // (Japan AX)
    public final int KEY_UNLABELED = 151;   // (J3100)
    public final int KEY_NUMPADENTER = 156; // Enter on numeric keypad
    public final int KEY_RCONTROL = 157;
    public final int KEY_NUMPADCOMMA = 179; // , on numeric keypad (NEC PC98)
    public final int KEY_DIVIDE = 181;      // / on numeric keypad
    public final int KEY_SYSRQ = 183;
    public final int KEY_RMENU = 184;       // right Alt
    public final int KEY_PAUSE = 197;       // Pause
    public final int KEY_HOME = 199;        // Home on arrow keypad
    public final int KEY_UP = 200;          // UpArrow on arrow keypad
    public final int KEY_PRIOR = 201;       // PgUp on arrow keypad
    public final int KEY_LEFT = 203;        // LeftArrow on arrow keypad
    public final int KEY_RIGHT = 205;       // RightArrow on arrow keypad
    public final int KEY_END = 207;         // End on arrow keypad
    public final int KEY_DOWN = 208;        // DownArrow on arrow keypad
    public final int KEY_NEXT = 209;        // PgDn on arrow keypad
    public final int KEY_INSERT = 210;      // Insert on arrow keypad
    public final int KEY_DELETE = 211;      // Delete on arrow keypad
    public final int KEY_LMETA = 219;
    public final int KEY_LWIN = KEY_LMETA;  // Left Windows key
    public final int KEY_RMETA = 220;
    public final int KEY_RWIN = KEY_RMETA;  // Right Windows key
    public final int KEY_APPS = 221;        // AppMenu key
    public final int KEY_POWER = 222;
    public final int KEY_SLEEP = 223;
    public final int KEYBOARD_SIZE = 256;

    /**
     * Sets every slot to false, so no key reads as pressed or held before the first poll.
     */
    public OpenGLControl() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
        for (int i = 0; i < keysPressed.length; i++) {
            keysPressed[i] = false;
        }
    }

    /**
     * Reads the mouse first, then scans all 256 key codes. The first poll that sees a key down
     * sets both arrays true; while the key stays down, keysPressed stays true and keys returns to
     * false, and once it is released both are false. A key held for three polls thus gives keys
     * true, false, false and keysPressed true, true, true. myInterface runs last so the flags use
     * this poll's held state.
     */
    public void getControl() {
        // getDWheel and getDX/getDY report the change since their previous call, so polling more
        // than once per frame splits the motion across calls.
        Wheel = Mouse.getDWheel() / 120;
        LookY = Mouse.getDX() / 5.0f;
        LookX = Mouse.getDY() / 5.0f;
        leftButton = Mouse.isButtonDown(0);
        rightButton = Mouse.isButtonDown(1);
        middleButton = Mouse.isButtonDown(2);
        for (int i = 0; i < keys.length; i++) {
            if (Keyboard.isKeyDown(i) && !keysPressed[i]) {
                keysPressed[i] = true;
                if (keysPressed[i]) {
                    keys[i] = true;
                }
            } else {
                keys[i] = false;
            }
            if (!Keyboard.isKeyDown(i)) {
                keysPressed[i] = false;
            }
        }
        myInterface();
    }

    /**
     * Reads keysPressed rather than keys, so movement and looking continue while a key is held
     * instead of firing once.
     */
    private void myInterface() {
        GoForward = (keysPressed[KEY_UP] || keysPressed[KEY_W]);
        GoBackward = (keysPressed[KEY_DOWN] || keysPressed[KEY_S]);
        GoRight = (keysPressed[KEY_RIGHT] || keysPressed[KEY_D]);
        GoLeft = (keysPressed[KEY_LEFT] || keysPressed[KEY_A]);
        LookUp = keysPressed[KEY_NUMPAD8];
        LookDown = keysPressed[KEY_NUMPAD2];
        LookRight = keysPressed[KEY_NUMPAD6];
        LookLeft = keysPressed[KEY_NUMPAD4];
    }

    /**
     * The only Control entry point that polls; every getter below returns what that poll stored.
     */
    @Override
    public void updateControl() {
        getControl();
    }

    /**
     * Reads the one-shot array, so holding Escape reports true for just one poll.
     */
    @Override
    public boolean keyExit() {
        return keys[KEY_ESCAPE];
    }

    @Override
    public boolean keyLookUp() {
        return LookUp;
    }

    @Override
    public boolean keyLookDown() {
        return LookDown;
    }

    @Override
    public boolean keyLookRight() {
        return LookRight;
    }

    @Override
    public boolean keyLookLeft() {
        return LookLeft;
    }

    /**
     * Horizontal mouse delta of the last poll divided by 5, so a delta of 25 gives 5.
     */
    @Override
    public float mouseLookY() {
        return LookY;
    }

    /**
     * Vertical mouse delta of the last poll, scaled the same way.
     */
    @Override
    public float mouseLookX() {
        return LookX;
    }

    @Override
    public boolean keyGoForward() {
        return GoForward;
    }

    @Override
    public boolean keyGoBackward() {
        return GoBackward;
    }

    @Override
    public boolean keyGoRight() {
        return GoRight;
    }

    @Override
    public boolean keyGoLeft() {
        return GoLeft;
    }

    @Override
    public boolean keysPressedZoomIn() {
        // Zoom and speed-up read the held state, so they act while the key is held.
        return keysPressed[KEY_LCONTROL];
    }

    @Override
    public boolean keysPressedZoomOut() {
        return keysPressed[KEY_SPACE];
    }

    @Override
    public boolean keysPressedScrollSpeedUp() {
        return keysPressed[KEY_LSHIFT];
    }

    /**
     * Like keyExit, this and keyT read the one-shot array, so holding M or T reports true for one
     * poll only.
     */
    @Override
    public boolean keyM() {
        return keys[KEY_M];
    }

    @Override
    public boolean keyT() {
        return keys[KEY_T];
    }
}
