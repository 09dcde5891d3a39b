#!/usr/bin/env bash
# Build step (compile): compiles src/main/java, stubs/ and the generated R with the Eclipse compiler
# and -proceedOnError, so that every class comes out while some files still have errors (the A.2
# parts stay out), then checks build/clean-files.txt against the compiler's log.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
find src/main/java stubs $T/generated-sources/r -name '*.java' ! -name '*.[0-9].java' > $T/sources.txt
java -jar $T/ecj.jar -1.8 -encoding UTF-8 -proceedOnError -nowarn -g -preserveAllLocals \
  -cp "$T/classes:$(cat $T/classpath.txt)" -d $T/classes -log $T/ecj.log @$T/sources.txt > $T/ecj.out 2>&1 || true
python3 build/check_clean.py
