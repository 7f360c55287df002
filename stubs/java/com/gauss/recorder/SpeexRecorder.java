package com.gauss.recorder;

// Skeleton: part D writes this stand-in (a recording/playing device).
public class SpeexRecorder {
}
