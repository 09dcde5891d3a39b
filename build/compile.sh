#!/usr/bin/env bash
# Build step (compile): compiles src/main/java, stubs/ and the generated R with the Eclipse compiler;
# the build fails, showing the compiler's errors, when any file has one.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
find src/main/java stubs $T/generated-sources/r -name '*.java' > $T/sources.txt
java -jar $T/ecj.jar -1.8 -encoding UTF-8 -nowarn -g -preserveAllLocals \
  -cp "$T/classes:$(cat $T/classpath.txt)" -d $T/classes @$T/sources.txt
