#!/usr/bin/env bash
# Helper for developers: compiles the whole tree (with freshly generated R classes) into a temporary folder and prints
# aapt's and javac's errors, without touching target/ (run `mvn initialize` and one build first).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
cp target/aars.txt target/test-aars.txt "$tmp/"
for d in aar aar-classes aar-test-classes; do ln -s "$root/target/$d" "$tmp/$d"; done
bash tools/android-prepare.sh /usr/share/android-framework-res/framework-res.apk "$tmp" > "$tmp/aapt.log" 2>&1 \
    || { echo "== aapt failed:"; grep -v '^$' "$tmp/aapt.log" | head -100; }
mkdir -p "$tmp/out"
javac -nowarn -encoding UTF-8 --release 11 -Xmaxerrs 10000 -d "$tmp/out" \
    -cp "$(cat target/jars.txt):$root/target/aar-classes" \
    $(find src/main/java stubs/java stubs/backend/java "$tmp/generated-sources/r" -name '*.java' 2>/dev/null) 2>&1 \
    | grep -v '^Note:'
echo "== check done"
