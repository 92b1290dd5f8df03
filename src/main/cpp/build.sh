#!/bin/sh
# Builds libnative-lib.so for this machine into the folder given as $1 (default target/native).
# JAVA_HOME is taken from the environment, else from the javac on the PATH.
set -e
out="${1:-target/native}"
here="$(cd "$(dirname "$0")" && pwd)"
if [ -z "$JAVA_HOME" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    "$here/native-lib.c" -o "$out/libnative-lib.so"
