#!/bin/sh
# Stand-in for the model checker jkind, run as "jkind.bat -xml FILE": it proves nothing. It reads
# the Lustre file FILE, answers "unknown" for each property (one "--%PROPERTY name;" line each),
# prints one line per property and writes the answers to FILE.xml.
for arg in "$@"; do
	case "$arg" in
	-*) ;;
	*) file="$arg" ;;
	esac
done
if [ ! -f "$file" ]; then
	echo "jkind.bat: no such Lustre file: $file" >&2
	exit 1
fi
props=$(sed -n 's/^[[:space:]]*--%PROPERTY[[:space:]]*\([^;[:space:]]*\)[[:space:]]*;.*$/\1/p' "$file")
{
	echo '<?xml version="1.0" encoding="UTF-8"?>'
	echo '<Results>'
	for p in $props; do
		echo "  <Property name=\"$p\"><Answer>unknown</Answer></Property>"
	done
	echo '</Results>'
} > "$file.xml"
for p in $props; do
	echo "UNKNOWN: $p"
done
