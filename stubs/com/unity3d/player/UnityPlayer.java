package com.unity3d.player;

/**
 * Stand-in for the UnityPlayer class that Unity's player provides on the device. Unity is the host
 * and is not rebuilt here: this only prints the message that the game would receive.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + methodName + ": " + message);
    }
}
