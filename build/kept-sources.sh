#!/usr/bin/env bash
# Copies src/main/java to the build's source directory, less the files named in build/left-out.txt
# (one path a line, relative to src/main/java; '#' starts a comment).
set -euo pipefail
base=$1 out=$2
rm -rf "$out"
mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build/left-out.txt" | while read -r f; do
  [ -n "$f" ] || continue
  if [ -e "$out/$f" ]; then rm -r "$out/$f"; else echo "left-out.txt names a missing file: $f" >&2; exit 1; fi
done
